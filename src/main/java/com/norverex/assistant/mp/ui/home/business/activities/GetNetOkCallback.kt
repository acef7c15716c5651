/*
 * Parses a string HTTP response into SalaryDayWageData and passes its data to the activity's
 * GetNetOkListener only when the code is 200. Network failures and parse errors are only logged.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.SalaryDayWageData
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import okhttp3.Call

/**
 * GetNetOkCallback class 请求回调，返回码为200时把返回的数据交给监听器
 */
class GetNetOkCallback(private val listListener: BusinessProcessInitActivity.GetNetOkListener) : CallBackUtil.CallBackString() {


    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())

    }

    /**
     * Responses whose code is not 200 are dropped silently, so the listener never hears about
     * them.
     */
    override fun onResponse(response: String) {

        Log.d("----onResponse----", response)
        try {
            val (data, code) = Gson().fromJson(response, SalaryDayWageData::class.java)
            if (code == 200) {
                listListener.OnReault(data)
            }

        } catch (e: Exception) {
            // Any exception thrown by the listener's OnReault also ends up here and is only
            // logged.
            Log.e("----onResponse----", e.message.toString(), e)
        }

    }
}
