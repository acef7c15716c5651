package com.norverex.assistant.mp

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.AbsListView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.norverex.assistant.mp.ui.MainActivity
import com.norverex.assistant.mp.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The screens within three touches of the start, on a phone of 360 by 740 dp, reached by touches at
 * the controls' centres: the privacy policy, the login screen and what it opens, the main screen's
 * tabs and the screens of the home tab's tiles. Every control that a screen shows (a view with a click
 * listener, an edit field) must have a size, lie on the screen (or in a scroller) and take a touch at
 * its centre.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class StartWalkTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val faults = LinkedHashSet<String>()

    @Test
    fun everyControlWithinThreeTouchesOfTheStartShowsAndTakesATouch() {
        TestBackend.pointApp()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val privacy = open(next())
        touch(privacy, privacy.findViewById(R.id.btn_submit))
        val login = open(next())
        // The login screen's other ways: the server setting, forgotten password, registration.
        for (id in listOf(R.id.debug_url_set, R.id.tv_forgetpass, R.id.tv_regist)) {
            touch(login, login.findViewById(id))
            open(next()).finish()
        }
        login.findViewById<EditText>(R.id.edittext_username).setText("13800000000")
        login.findViewById<EditText>(R.id.edittext_password).setText("admin123")
        touch(login, login.findViewById(R.id.textview_login))
        MateApplication.setUserMenuNull()
        val main = open(next()) as MainActivity
        TestBackend.await { MateApplication.userMenu.menuBean.takeIf { it.isNotEmpty() } }
        settle()

        // The home tab's own controls (its tiles among them) are the third touch.
        val page = main.findViewById<ViewGroup>(R.id.container_fragment)
        for (control in controls(main, page)) {
            if (!control.isShown || control.id == R.id.back) continue
            touch(main, control)
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className != MainActivity::class.java.name }
                ?.let { open(it).finish() }
        }
        for (tab in listOf(R.id.tab_menu_service, R.id.tab_menu_group, R.id.tab_menu_mine)) {
            touch(main, main.findViewById(tab))
            controls(main, main.window.decorView)
        }
        assertEquals("", faults.joinToString("\n"))
    }

    private fun settle() = repeat(3) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    private fun next(): Intent = TestBackend.await {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        shadowOf(app).nextStartedActivity
    }

    /** Starts the screen that [intent] names and checks its controls. */
    private fun open(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        settle()
        controls(screen, screen.window.decorView)
        return screen
    }

    private fun place(view: View): Rect {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun within(view: View, ancestor: ViewParent?): Boolean = generateSequence(view.parent) { it.parent }.any { it === ancestor }

    /** The view that a touch at ([x], [y]) reaches: the topmost clickable one under it. */
    private fun reached(view: View, x: Int, y: Int): View? {
        if (!view.isShown || !place(view).contains(x, y)) return null
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) reached(view.getChildAt(i), x, y)?.let { return it }
        return view.takeIf { it.isClickable }
    }

    /** The controls shown under [root]; a fault is noted for each one that is 0 px, off the screen or covered. */
    private fun controls(screen: Activity, root: View): List<View> {
        val window = screen.window.decorView
        val name = screen.javaClass.simpleName
        val shown = views(root).filter { it.isShown && (it.hasOnClickListeners() || it is EditText) }
        for (control in shown) {
            val label = "$name: " + (if (control.id != View.NO_ID) control.resources.getResourceEntryName(control.id) else control.javaClass.simpleName) +
                ((control as? TextView)?.text?.let { " '$it'" } ?: "")
            val at = place(control)
            val scrolls = generateSequence(control.parent) { it.parent }.any {
                it is ScrollView || it is NestedScrollView || it is AbsListView || it is HorizontalScrollView || it is ViewPager || it is RecyclerView
            }
            when {
                control.width == 0 || control.height == 0 -> faults += "$label is ${control.width}x${control.height} px"
                !Rect(0, 0, window.width, window.height).contains(at) -> if (!scrolls) faults += "$label lies off the screen at $at"
                else -> reached(window, at.centerX(), at.centerY()).let {
                    if (it != null && it !== control && !within(it, control as? ViewParent) && !within(control, it as? ViewParent))
                        faults += "$label is covered by ${it.javaClass.simpleName}"
                }
            }
        }
        return shown
    }

    /** A finger's touch at the centre of [view], as the screen's window gets it. */
    private fun touch(screen: Activity, view: View) {
        val at = place(view)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            screen.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.exactCenterX(), at.exactCenterY(), 0))
        settle()
    }
}
