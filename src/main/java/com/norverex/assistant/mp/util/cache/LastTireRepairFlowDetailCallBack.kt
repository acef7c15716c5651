/*
 * Passes the repair-flow detail from a server response to a LastTireRepairListener. A state of 200
 * hands the first component on, any other state shows the third component as a toast, and a
 * network failure is only logged.
 */
package com.norverex.assistant.mp.util.cache

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.LastTireRepairFlowDetailBean
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.view.ToastUtils
import okhttp3.Call

class LastTireRepairFlowDetailCallBack(private val listener: CacheDataUtilsKotlin.LastTireRepairListener
): CallBackUtil.CallBackString() {
    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try {
            // The three values are taken by position from the bean, so reordering its properties
            // would change which one is compared and which is shown.
            val (repairFlowData,state,message) = Gson().fromJson(response, LastTireRepairFlowDetailBean::class.java)
            if (state == 200) {
               listener.OnReault(repairFlowData)
            } else {
                ToastUtils.showToastCenter(message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
