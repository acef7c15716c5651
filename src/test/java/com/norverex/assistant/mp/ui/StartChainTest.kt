/*
 * Robolectric tests of the start flow, each run against the test backend set up before it. The
 * tests launch the splash, privacy-policy and login screens and tap their buttons. They check what
 * follows by popping the intents that were started through the application. TestBackend.logIn
 * performs a full login and answers the intent it led to. The stored-session test calls it first,
 * so the splash then finds a token to refresh.
 */
package com.norverex.assistant.mp.ui

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.ui.login.activities.LoginActivity
import com.norverex.assistant.mp.ui.my.set.PrivacyPolicyActivity
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.UserPreferenceLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** The program's start: splash, privacy policy, login, and the start with a stored session. */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {

    /**
     * A getter, so each access answers the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * JUnit runs this before every test, so no screen is launched until the app has been pointed
     * at the backend.
     */
    @Before
    fun pointAtBackend() = TestBackend.pointApp()

    /**
     * Robolectric removes the intent it answers, so each call gives the following start, and null
     * once none is left.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * setup() drives the screen through create, start and resume; a null intent lets Robolectric
     * build a default one.
     */
    private fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    @Test
    fun firstStartShowsPrivacyPolicyAndAgreeingLeadsToLogin() {
        launch(SplashActivity::class.java)
        // The component is taken with !!, so the splash must start an explicit intent here.
        assertEquals(PrivacyPolicyActivity::class.java.name, nextStarted()!!.component!!.className)

        val policy = launch(PrivacyPolicyActivity::class.java)
        policy.findViewById<TextView>(R.id.btn_submit).performClick()
        // Agreeing must store the flag that the stored-session test sets by hand to skip this
        // screen.
        assertTrue(UserPreferenceLogin.getSettingBoolean(app, "not_first_in"))
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun loggingInStoresTheTokenAndOpensTheMainScreen() {
        val next = TestBackend.logIn()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertFalse(UserPreference.getSettingString(app, "UserId").isNullOrEmpty())
    }

    @Test
    fun emptyPasswordShowsTheAppsMessageAndStays() {
        val login = launch(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.edittext_username).setText("13800000000")
        login.findViewById<EditText>(R.id.edittext_password).setText("")
        // An empty password is checked before any request, so the text is all this step needs.
        login.findViewById<TextView>(R.id.textview_login).performClick()
        // Runs posted work so the toast exists before it is read.
        ShadowLooper.idleMainLooper()
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast())
        // Null means the tap started nothing; an earlier test's intents do not leak, since each
        // test gets a fresh application.
        assertNull(nextStarted())
        assertFalse(login.isFinishing)
    }

    @Test
    fun startWithStoredSessionRefreshesTheToken() {
        TestBackend.logIn()
        val before = UserPreference.getSettingString(app, "usertoken")
        // With the flag set, the splash takes the stored-session path instead of the policy
        // screen.
        UserPreferenceLogin.setSettingBoolean(app, "not_first_in", true)

        launch(SplashActivity::class.java)
        // Moves the main looper's clock one second, so work the splash posted with a delay of up
        // to that long runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val next = TestBackend.await { nextStarted() }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // A changed stored token is the proof that the start refreshed it rather than reusing it.
        assertFalse(before == UserPreference.getSettingString(app, "usertoken"))
    }

    @Test
    fun aPasswordNotRememberedLeavesTheBoxUncheckedAtTheNextLogin() {
        TestBackend.logIn()
        val login = launch(LoginActivity::class.java)
        // logIn is expected not to tick this box, so the next login screen must show it unchecked.
        assertFalse(login.findViewById<CheckBox>(R.id.cb_jzmm).isChecked)
    }
}
