package com.norverex.assistant.mp

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.norverex.assistant.mp.server.Main
import com.norverex.assistant.mp.ui.login.activities.LoginUrlDebugSettingActivity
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
        val screen = Robolectric.buildActivity(LoginUrlDebugSettingActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.et_app_new).setText(address)
        screen.findViewById<Button>(R.id.btn_app_new).performClick()
        screen.finish()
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
}
