/*
 * Turns a CallBackUtil string response into a list for a CacheDataUtilsKotlin.JobCustomerListener.
 * Code 200 passes the parsed result; any other code and any network failure pass an empty list.
 */
package com.norverex.assistant.mp.util.cache

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.DriverBakData
import com.norverex.assistant.mp.data.datas.JobCustomerTaskList
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import okhttp3.Call

class BackByVehicleIdCallBack(private val listListener: CacheDataUtilsKotlin.JobCustomerListener) : CallBackUtil.CallBackString() {

    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
        // Sends an empty list rather than skipping the call, so the listener still hears back when
        // the request fails.
        listListener.OnReault(ArrayList<DriverBakData>())
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        val (result, code) = Gson().fromJson(response, JobCustomerTaskList::class.java)
        if (code == 200) {
            listListener.OnReault(result)
        } else {
            listListener.OnReault(java.util.ArrayList())
        }
    }
}
