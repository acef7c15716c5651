/*
 * Handles the reply to a select-process request: it closes the shared CustomProgressDialog, parses
 * a SelectProcessBean and reports to a SelectProcessListener. Code 200 reports true and 403
 * reports false, each passing the given category back, while any other code only toasts the
 * server's msg. A network failure shows a fixed toast, closes the dialog and does not call the
 * listener.
 */
package com.norverex.assistant.mp.util.cache

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.SelectProcessBean
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.view.ToastUtils
import com.norverex.assistant.mp.util.view.dialog.CustomProgressDialog
import okhttp3.Call

class ContractSelectProcessCallBack(private val listListener: CacheDataUtilsKotlin.SelectProcessListener, private val category: String) : CallBackUtil.CallBackString() {

    override fun onFailure(call: Call, e: Exception) {
        ToastUtils.showToastCenter("服务器异常")
        CustomProgressDialog.disminss()
        Log.e("----onFailure----", e.message.toString())
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        // Dismissed before parsing, so the dialog closes even when the JSON fails to parse.
        CustomProgressDialog.disminss()
        try {
            val (_, code, msg) = Gson().fromJson(response, SelectProcessBean::class.java)
            when (code) {
                200 -> listListener.onReault(true, category)
                403 -> listListener.onReault(false, category)
                else -> ToastUtils.showToastCenter(msg)
            }
        } catch (e: Exception) {
            Log.e("----onResponse----", e.message.toString(), e)
        }
    }
}
