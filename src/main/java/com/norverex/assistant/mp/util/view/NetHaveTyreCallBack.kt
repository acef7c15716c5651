/*
 * Handles the tyre-existence lookup reply. Failures are only logged, and a parsed HaveTyreData
 * with code 200 passes its data to the listener. Parse errors and other codes are dropped without
 * calling it.
 */
package com.norverex.assistant.mp.util.view

import android.util.Log

import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.HaveTyreData
import com.norverex.assistant.mp.util.okhttp.CallBackUtil

import okhttp3.Call

class NetHaveTyreCallBack(private val listListener: InsertDataEditText.GetNetOkListener) : CallBackUtil.CallBackString() {
    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
    }

    override fun onResponse(response: String) {

        Log.d("----onResponse----", response)
        try {

            val haveTyre = Gson().fromJson(response, HaveTyreData::class.java)

            if (haveTyre.code == 200) {
                listListener.OnReault(haveTyre.data)
            }

        } catch (e: Exception) {
            e.message
        }
    }
}
