package com.norverex.assistant.mp

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.norverex.assistant.mp.ui.SplashActivity
import com.norverex.assistant.mp.ui.login.activities.LoginActivity
import org.robolectric.RuntimeEnvironment
import com.norverex.assistant.mp.server.Main
import com.norverex.assistant.mp.ui.login.activities.LoginUrlDebugSettingActivity
import com.norverex.assistant.mp.ui.my.set.AppSetActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

/**
 * The replacement backend (stubs/server) for the app's tests: started once per test sandbox on a
 * free port of this machine, and the app pointed at it through its own debug server setting.
 */
object TestBackend {

    val address: String by lazy {
        val port = ServerSocket(0).use { it.localPort }
        Main.main(arrayOf(port.toString()))
        "127.0.0.1:$port"
    }

    /** Types the address into the debug server screen and applies it, as a tester would. */
    fun pointApp() {
        // A process starts at the splash (else each screen restarts the app from there).
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val screen = Robolectric.buildActivity(LoginUrlDebugSettingActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.et_app_new).setText(address)
        screen.findViewById<Button>(R.id.btn_app_new).performClick()
        screen.finish()
        // The splash's own next screen is not the test's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    }

    /**
     * Logs in with the seeded administrator through the login screen, as a user would, and waits
     * until it starts the next screen; answers that screen's intent.
     */
    fun logIn(phone: String = "13800000000", password: String = "admin123"): android.content.Intent {
        // Whoever used the app before has logged out (the settings screen's logout): a login starts
        // a fresh session, with no user info, menu or bound vehicle of an earlier one.
        AppSetActivity.cleanLoginCache(RuntimeEnvironment.getApplication())
        pointApp()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.edittext_username).setText(phone)
        login.findViewById<EditText>(R.id.edittext_password).setText(password)
        login.findViewById<TextView>(R.id.textview_login).performClick()
        return await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
    }

    /** Runs the main looper until [read] gives a value (network calls answer on other threads). */
    fun <T> await(timeoutMs: Long = 15000, read: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private val console = java.io.ByteArrayOutputStream()
    private var screen: java.io.PrintStream? = null

    /** From here on the SMS codes that the backend prints as it "sends" them can be read, as the user reads the phone. */
    fun watchSms() {
        val out = System.out.also { screen = it }
        System.setOut(java.io.PrintStream(object : java.io.OutputStream() {
            override fun write(b: Int) { synchronized(console) { console.write(b) }; out.write(b) }
        }, true))
    }

    fun stopSms() { screen?.let(System::setOut) }

    /** The SMS code that the backend prints for [phone] once [ask] has asked for it. */
    fun smsCode(phone: String, ask: () -> Unit): String {
        val from = synchronized(console) { console.size() }
        ask()
        return await {
            val text = synchronized(console) { String(console.toByteArray(), from, console.size() - from, Charsets.UTF_8) }
            Regex("verification code for $phone: (\\d{6})").find(text)?.groupValues?.get(1)
        }
    }
}
