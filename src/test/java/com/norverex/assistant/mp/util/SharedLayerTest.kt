/*
 * These Robolectric tests cover the shared helpers. They check how executeResponse picks its
 * branch from a response's code and error, and how NumUtils formats numbers. They send one OkHttp
 * GET to the backend after logging in and one to an unreachable address. They check that
 * CrashHandler uploads a crash log before passing the crash on, and that the cancellation dialog's
 * confirm button calls back only once.
 */
package com.norverex.assistant.mp.util

import android.app.Activity
import android.app.Dialog
import android.os.Environment
import android.view.View
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.TestBackend
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.origin.LuYunResponseCommonConfig
import com.norverex.assistant.mp.ext.executeResponse
import com.norverex.assistant.mp.ui.home.HomeRecords
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import com.norverex.assistant.mp.util.view.dialog.CancelllationDialog
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The shared layer the screens rest on: answer checks, number display, the OkHttp helper, the confirm dialog. */
@RunWith(RobolectricTestRunner::class)
class SharedLayerTest {

    /**
     * Builds a response with the given code and error, runs executeResponse to completion, and
     * returns which of the two branches ran, or an empty string if neither ran.
     */
    private fun outcome(code: String?, error: String?): String {
        val response = LuYunResponseCommonConfig().apply { this.code = code; this.error = error }
        var result = ""
        runBlocking { executeResponse(response, { result = "success" }, { result = "error" }) }
        return result
    }

    @Test
    fun executeResponseTakesTheErrorBranchOnAFailedCodeOrAnError() {
        assertEquals("success", outcome("200", null))
        assertEquals("error", outcome("400", null))
        assertEquals("error", outcome(null, "invalid_grant"))
    }

    @Test
    fun numbersAreShownRoundedHalfUpAndLargeAmountsInTenThousands() {
        // If 12.5 were rounded half-even it would give 12; the expected 13 is half-up rounding.
        assertEquals("13", NumUtils.getLongString("12.5"))
        assertEquals("0", NumUtils.getLongString(""))
        // The sign is dropped before rounding: -12.5 becomes 12.5, which rounds half-up to 13.
        assertEquals("13", NumUtils.getLongStringAbs(-12.5))
        // 125000 divided by 10000 is 12.5, shown with the 万 unit.
        assertEquals("12.5万", NumUtils.getLongWanYuan("125000"))
        // 8500 is shown as it is, with the 元 unit rather than 万.
        assertEquals("8500元", NumUtils.getLongWanYuan(8500))
    }

    /**
     * Stores whichever callback arrives, so the test thread can poll for it through
     * TestBackend.await.
     */
    private class Answer : CallBackUtil.CallBackString() {
        var body: String? = null
        var failure: Exception? = null
        override fun onResponse(response: String) { body = response }
        override fun onFailure(call: Call?, e: Exception) { failure = e }
    }

    @Test
    fun okHttpGetSendsTheStoredSessionAndReportsUnreachableServers() {
        TestBackend.logIn()
        val answer = Answer()
        OkhttpUtil.okHttpGet(LuYunServiceApi.BASE_URL + "/blade-system/dict/dictionary", mapOf("code" to "fuel_type"), answer)
        // The lambda gives null until the callback has stored a body, and the test then looks for
        // the backend's success code in that body.
        assertTrue(TestBackend.await { answer.body }.contains("\"code\":200"))

        val down = Answer()
        // The test expects nothing to listen on port 1 of the local machine, so the call should
        // end in onFailure rather than onResponse.
        OkhttpUtil.okHttpGet("http://127.0.0.1:1/none", null, down)
        TestBackend.await { down.failure }
    }

    @Test
    fun aCrashOnAThreadWithoutALooperStillReachesTheSystemHandler() {
        TestBackend.logIn()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Counts the entries in the server's error-log list by their createTime fields; the
        // difference between two counts is the number of crash logs uploaded in between.
        val logs = { Regex("\"createTime\"").findAll(HomeRecords.read("/blade-log/error/list")).count() }
        val before = logs()
        // The handler that was in place is kept here and restored in the finally block, so later
        // tests do not run with this test's recording handler.
        val system = Thread.getDefaultUncaughtExceptionHandler()
        val reached = CountDownLatch(1)
        var uploaded = -1
        // The system's handler ends the process: the crash log is on the server by then.
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> uploaded = logs() - before; reached.countDown() }
        try {
            // As MateApplication installs it, over the system's handler.
            CrashHandler.instance.init(RuntimeEnvironment.getApplication())
            // The exception is thrown on a plain Thread that has no Looper; join waits until that
            // thread, and the handler chain running on it, has finished.
            Thread { throw IllegalStateException("crash") }.apply { start(); join() }
            // The write to uploaded happens before countDown, so once await returns true the main
            // thread sees the counted value.
            assertTrue(reached.await(5, TimeUnit.SECONDS))
            assertEquals(1, uploaded)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(system)
        }
    }

    @Test
    fun aConfirmedCancellationDialogReportsOnlyTheConfirmation() {
        // A real Activity, created and set up, gives the dialog a window to show in.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val calls = mutableListOf<String>()
        CancelllationDialog.showDialog(screen, "确定退出登录?", object : CancelllationDialog.DialogCallBack {
            override fun onSubmitClick(dialog: Dialog) { calls += "submit" }
            override fun onCancelClick(dialog: Dialog) { calls += "cancel" }
        })!!.findViewById<View>(R.id.confirm).performClick()
        // A single "submit" entry shows that confirming neither calls onCancelClick nor calls
        // onSubmitClick twice.
        assertEquals(listOf("submit"), calls)
    }
}
