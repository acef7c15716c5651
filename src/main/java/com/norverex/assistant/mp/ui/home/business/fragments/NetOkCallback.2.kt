package com.norverex.assistant.mp.ui.home.business.fragments

import android.util.Log

import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.BusinessBackStatsDataNewBean
import com.norverex.assistant.mp.util.okhttp.CallBackUtil

import okhttp3.Call

/**
 * Calls the listener only for a parsed body with code 200. Network failures are only logged.
 */
class NetOkCallback(
        private val listListener: BusinessReceiptStatsFragmentNew1.GetNetOkListener)
    : CallBackUtil.CallBackString() {

    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", "${e.message}")
    }

    /**
     * Exceptions from parsing or from OnReault itself are caught here and do not propagate.
     */
    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try {
            Gson().fromJson(response, BusinessBackStatsDataNewBean::class.java).apply {
                if (code == 200)
                    listListener.OnReault(data)
            }
        } catch (e: Exception) {
            e.message
        }

    }
}
