/*
 * Turns the APK download's callbacks into MainActivity updates: progress moves the dialog's bar
 * and the notification, success points activity.files at luyun.apk in filesDir and calls getpri,
 * and failure is handled below. oldProgress is held by the caller, so the last shown value carries
 * over between callbacks.
 */
package com.norverex.assistant.mp.ui

import android.view.View
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.okhttp.CallBackUtil

import java.io.File
import java.text.DecimalFormat

import kotlin.jvm.internal.Ref

import okhttp3.Call

internal class ApkDownloadCallback(
    private val oldProgress: Ref.IntRef,
    private val activity: MainActivity,
    url: String
) : CallBackUtil.CallBackFile( url,"luyun.apk"){
    override fun onProgress(progress: Float, total: Long) {
        super.onProgress(progress, total)
        // Pattern "0" rounds to a whole number, so 41.6 becomes "42" and parses to 42.
        val format = DecimalFormat("0")
        val nowStr: String = format.format(progress)
        LogUtils.d("onProgress------------",progress.toString())
        val now = nowStr.toInt()
        // Equal rounded values are skipped, so the bar and notification only change when the whole
        // number moves.
        if (oldProgress.element != now) {
            oldProgress.element = now
            activity.updateDialog?.pb_progress!!.progress = now
            activity.setNotification(now)
        }
    }

    override fun onResponse(response: File) {
        val path = File(activity.filesDir.path, "luyun.apk")
        activity.files = path
        activity.getpri()
    }

    // A failed download takes its notification down, says so and offers the update again.
    override fun  onFailure(call: Call, e: Exception) {
        activity.manager?.cancel(1)
        activity.showToastMessage("下载失败，请重试")
        activity.updateDialog?.run {
            update.isEnabled = true
            update.text = "更新"
            ibClose.visibility = View.VISIBLE
        }
    }
}
