/*
 * Walks the app from the splash screen by following each started intent: it builds the named
 * activity with Robolectric, lets the main looper run, saves a snapshot, taps through the two
 * screens that need input, and then waits for the next intent. The tour ends when no screen is
 * started within the ten seconds that next allows, or once eight screens have been saved.
 */
package com.norverex.assistant.mp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.EditText
import android.widget.TextView
import com.norverex.assistant.mp.ui.SplashActivity
import com.norverex.assistant.mp.ui.login.activities.LoginActivity
import com.norverex.assistant.mp.ui.my.set.PrivacyPolicyActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The program's start, as a user meets it (run with `mvn -pl app -Pstart test`): MateApplication
 * from the manifest, SplashActivity, then each activity that the shown one starts, agreeing to the
 * privacy policy and logging in with the backend's seeded account on the way. Each screen reached
 * is saved as a PNG under app/target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTour {

    /**
     * A relative path, so it resolves against the test's working directory; mkdirs leaves an
     * existing folder as it is.
     */
    private val out = File("target/screens").apply { mkdirs() }
    /**
     * Incremented only by save, so it both numbers the PNG files and caps the loop.
     */
    private var count = 0

    @Test
    fun tour() {
        TestBackend.pointApp()
        var intent: Intent? = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        // count < 8 allows at most eight screens, the splash included.
        while (intent != null && count < 8) {
            // asSubclass throws if the intent names a class that is not an Activity.
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val screen = Robolectric.buildActivity(type, intent).setup().get()
            // One second of main-looper time lets posted work such as timers and network callbacks
            // run before the snapshot.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            save(screen)
            // Any other screen is left alone, and its own start logic is expected to launch the
            // next one.
            when (screen) {
                is PrivacyPolicyActivity -> screen.findViewById<TextView>(R.id.btn_submit).performClick()
                is LoginActivity -> {
                    screen.findViewById<EditText>(R.id.edittext_username).setText("13800000000")
                    screen.findViewById<EditText>(R.id.edittext_password).setText("admin123")
                    screen.findViewById<TextView>(R.id.textview_login).performClick()
                }
            }
            intent = next()
        }
        println("screens saved in " + out.absolutePath)
    }

    private fun next(): Intent? {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // nextStartedActivity takes the intent off Robolectric's queue, so each started screen
            // is returned once; null means nothing new was started yet.
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun save(screen: Activity) {
        val view = screen.window.decorView
        // createBitmap rejects a width or height of 0, which a view that was never laid out
        // reports.
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // count is raised before formatting, so the first file is 01-SplashActivity.png, the
        // second 02-…, and so on.
        File(out, "%02d-%s.png".format(++count, screen.javaClass.simpleName)).outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
