/*
 * Drives the login module's registration, post choice and password-reset screens under
 * Robolectric, against the test backend that TestBackend points the app at, and reads the SMS
 * codes that backend prints the way a user reads a phone. Each test builds a screen, fills its
 * fields and taps its buttons. It then builds the next screen from the intent the previous one
 * started. started() pops that intent from the application's record of started activities, so each
 * intent can be read only once. askCode, register and setNewPassword hold the shared form steps,
 * and withText finds a row by its label.
 */
package com.norverex.assistant.mp.ui.login

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.MainActivity
import com.norverex.assistant.mp.ui.login.activities.ForgetPsdActivity
import com.norverex.assistant.mp.ui.login.activities.LoginActivity
import com.norverex.assistant.mp.ui.login.activities.PersionPostListActivity
import com.norverex.assistant.mp.ui.login.activities.RegisterActivity
import com.norverex.assistant.mp.ui.login.activities.SetPasswordActivity
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.UserPreferenceLogin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.SlideValidateView
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The login module's other screens: registration with the SMS code, post choice, password reset. */
@RunWith(RobolectricTestRunner::class)
class LoginScreensJobsTest {

    /**
     * A getter, so the current test's application is fetched on every use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The backend prints the SMS codes it "sends"; the test reads them as the user reads the phone. */
    @Before
    fun watchConsole() {
        // SMS watching starts before any test asks for a code, and restoreConsole stops it after
        // each test.
        TestBackend.watchSms()
        TestBackend.pointApp()
    }

    @After
    fun restoreConsole() = TestBackend.stopSms()

    /**
     * Pops the oldest recorded start, or gives null when nothing was started. A second call
     * therefore never returns the same intent twice.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    /** Passes the slider check and taps "get code", as the user does. */
    private fun askCode(screen: android.app.Activity, phone: String): String {
        screen.findViewById<EditText>(R.id.ed_phone).setText(phone)
        // Marks the slider as passed without touching it, so the code can be requested; the last
        // test drives the real slide gesture instead.
        screen.findViewById<SlideValidateView>(R.id.svv).success = true
        // The click is made inside the smsCode block, so the code captured is the one the backend
        // prints for this request.
        return TestBackend.smsCode(phone) { screen.findViewById<TextView>(R.id.tv_get_yzm).performClick() }
    }

    private fun register(phone: String, password: String): Intent {
        // A fresh screen for each call; setup() takes it through create, start and resume.
        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val code = askCode(screen, phone)
        screen.findViewById<EditText>(R.id.ed_yzm).setText(code)
        screen.findViewById<EditText>(R.id.et_password).setText(password)
        screen.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        screen.findViewById<TextView>(R.id.tv_next_btn).performClick()
        // Waits until the submit has started a screen, then returns that intent; callers build the
        // post list or the password screen from it.
        return TestBackend.await { started() }
    }

    @Test
    fun registeringWithTheSmsCodeLogsTheNewUserInAndChoosingAPostOpensTheMainScreen() {
        val next = register("13900000011", "secret11")
        // A new user is sent to the post list, and the user id must already be set, which shows
        // the registration also logged the user in.
        assertEquals(PersionPostListActivity::class.java.name, next.component!!.className)
        assertTrue(MateApplication.userId.isNotEmpty())

        val posts = Robolectric.buildActivity(PersionPostListActivity::class.java, next).setup().get()
        // The adapter fills asynchronously; the takeIf maps an empty list to null so the wait goes
        // on until rows arrive.
        TestBackend.await { posts.mAdapter1.data.takeIf { it.isNotEmpty() } }
        // Idles the main looper three times for 100 ms so the rows are laid out and withText can
        // find the checkbox in the window.
        repeat(3) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        val box = posts.window.decorView.withText("调度员") as CheckBox
        // Puts the box in the pressed state, as a finger would, before the click.
        box.isPressed = true
        box.performClick()
        posts.findViewById<TextView>(R.id.tv_next_btn).performClick()

        assertEquals(MainActivity::class.java.name, TestBackend.await { started() }.component!!.className)
        // Asks the backend directly with the session token, so the check sees what was stored and
        // not what the screen shows.
        val saved = OkHttpClient().newCall(Request.Builder().url("http://${TestBackend.address}/blade-personal/postUser/list")
            .header("Blade-Auth", MateApplication.token!!).build()).execute().use { it.body()!!.string() }
        // The body is passed as the failure message, so a mismatch prints what was stored.
        assertTrue(saved, saved.contains("\"posts\":\"42\""))
    }

    @Test
    fun aWrongSmsCodeShowsTheBackendsMessage() {
        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val code = askCode(screen, "13900000012")
        // Picks a code that is sure to differ from the real one: if the backend sent "000000" it
        // types "111111", otherwise "000000".
        screen.findViewById<EditText>(R.id.ed_yzm).setText(if (code == "000000") "111111" else "000000")
        screen.findViewById<EditText>(R.id.et_password).setText("secret12")
        screen.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        screen.findViewById<TextView>(R.id.tv_next_btn).performClick()

        TestBackend.await { ShadowToast.showedToast("验证码错误或已失效").takeIf { it } }
        // Nothing may have been started, so the pop gives null.
        assertEquals(null, started())
    }

    @Test
    fun forgottenPasswordIsResetWithTheSmsCodeAndTheNewOneLogsIn() {
        register("13900000013", "oldpass13")
        // Only the digest the login sends is kept (for switching company); the login screen isn't filled in.
        assertEquals(Utils.encryption("oldpass13"), UserPreference.getSettingString(app, "LoginPassword"))
        assertEquals("", UserPreferenceLogin.getSettingString(app, "Password"))
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The login screen opens with an empty password field, matching the empty remembered
        // password above.
        assertEquals("", again.findViewById<EditText>(R.id.edittext_password).text.toString())
        val forget = Robolectric.buildActivity(ForgetPsdActivity::class.java,
            Intent(app, ForgetPsdActivity::class.java).putExtra("phone", "13900000013")).setup().get()
        val code = askCode(forget, "13900000013")
        forget.findViewById<EditText>(R.id.ed_yzm).setText(code)
        forget.findViewById<TextView>(R.id.tv_next_btn).performClick()

        // The code step starts the set-password screen, and setNewPassword builds it from that
        // intent.
        setNewPassword("newpass13")

        // A login with the new password must reach the main screen.
        assertEquals(MainActivity::class.java.name, TestBackend.logIn("13900000013", "newpass13").component!!.className)
        // Logged in with the remember box unchecked: again only the digest.
        assertEquals(Utils.encryption("newpass13"), UserPreference.getSettingString(app, "LoginPassword"))
    }

    @Test
    fun registeringAPhoneThatIsRegisteredAlreadyShowsTheMessageAndLogsNoOneIn() {
        register("13900000014", "secret14")
        val screen = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.ed_yzm).setText(askCode(screen, "13900000014"))
        screen.findViewById<EditText>(R.id.et_password).setText("secret14")
        screen.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        screen.findViewById<TextView>(R.id.tv_next_btn).performClick()

        TestBackend.await { ShadowToast.showedToast("该手机号已注册").takeIf { it } }
        // Gives a late navigation about 20 × (100 ms of looper time + 50 ms of real time) to show
        // up before asserting that none happened.
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        assertEquals(null, started())
    }

    @Test
    fun choosingTwoPostsWithoutTheDriverSavesThemOnce() {
        // The post list is built straight from the intent register returned.
        val posts = Robolectric.buildActivity(PersionPostListActivity::class.java, register("13900000015", "secret15")).setup().get()
        TestBackend.await { posts.mAdapter1.data.takeIf { it.isNotEmpty() } }
        repeat(3) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        for (name in listOf("调度员", "车队管理")) {
            val box = posts.window.decorView.withText(name) as CheckBox
            box.isPressed = true
            box.performClick()
        }
        posts.findViewById<TextView>(R.id.tv_next_btn).performClick()

        assertEquals(MainActivity::class.java.name, TestBackend.await { started() }.component!!.className)
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        val saved = OkHttpClient().newCall(Request.Builder().url("http://${TestBackend.address}/blade-personal/postUser/list")
            .header("Blade-Auth", MateApplication.token!!).build()).execute().use { it.body()!!.string() }
        // Counts the occurrences of the saved pair by splitting on it: one stored row gives 2
        // pieces, so 2 − 1 = 1, and a duplicate save would give 3 pieces, so 2.
        assertEquals(saved, 1, saved.split("\"posts\":\"42,43\"").size - 1)
    }

    private fun setNewPassword(password: String) {
        // Pops the intent the previous step started; it must be the set-password screen's intent.
        val set = Robolectric.buildActivity(SetPasswordActivity::class.java, started()).setup().get()
        set.findViewById<EditText>(R.id.ed_psd1).setText(password)
        set.findViewById<EditText>(R.id.ed_psd2).setText(password)
        set.findViewById<TextView>(R.id.tv_next_btn).performClick()
        // The screen finishing stands for a completed save; the toast is checked only after that.
        TestBackend.await { set.isFinishing.takeIf { it } }
        assertTrue(ShadowToast.showedToast("设置成功"))
    }

    private fun View.withText(text: String): View? {
        // Matches the exact text only, so a label with surrounding spaces or more words is not
        // found.
        if (this is TextView && this.text.toString() == text) return this
        // Searches depth first in child order and returns the first match, so when two views carry
        // the same label the earlier one wins.
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
        return null
    }

    @Test
    fun aSlideHeldAtItsEndAsksForOneCodeWithWhichThePasswordIsReset() {
        register("13900000017", "oldpass17")
        val forget = Robolectric.buildActivity(ForgetPsdActivity::class.java,
            Intent(app, ForgetPsdActivity::class.java).putExtra("phone", "13900000017")).setup().get()
        val bar = forget.findViewById<SeekBar>(R.id.sb_slide)
        // Builds a touch at x, vertically centred on the bar, with down and event times of 0 and
        // no meta state, and dispatches it to the bar.
        fun touch(action: Int, x: Float) = bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.height / 2f, 0))
        val code = TestBackend.smsCode("13900000017") {
            touch(MotionEvent.ACTION_DOWN, 0f)
            touch(MotionEvent.ACTION_MOVE, bar.width.toFloat())
            // Real time passes between the move and the release, unlike looper idling, so the
            // thumb stays at the end for that long.
            Thread.sleep(300) // the thumb held at the end before letting go
            touch(MotionEvent.ACTION_UP, bar.width.toFloat())
        }
        // Gives the send request time to finish in real time before the code is typed.
        Thread.sleep(1000)
        forget.findViewById<EditText>(R.id.ed_yzm).setText(code)
        forget.findViewById<TextView>(R.id.tv_next_btn).performClick()

        setNewPassword("newpass17")
    }
}
