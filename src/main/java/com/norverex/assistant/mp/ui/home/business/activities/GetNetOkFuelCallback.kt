/*
 * Parses the last fuel record from a string response. When the code is 200, it hands the record to
 * the GetLastFuelListener: once directly, and once more for each cached fuel customer whose value
 * equals the record's customerId, with that customer's userList attached. Other codes and errors
 * lead to no notification.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.FullCust
import com.norverex.assistant.mp.data.datas.GetFuelData
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import okhttp3.Call

/**
 * Class GetNetOkFuelCallback 获取上次请求的加油数据的回调
 */
class GetNetOkFuelCallback(private val listListener: BusinessProcessInitActivity.GetLastFuelListener) : CallBackUtil.CallBackString() {


    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())

    }


    override fun onResponse(response: String) {

        Log.d("----onResponse----", response)
        try {
            val mData = Gson().fromJson(response, GetFuelData::class.java)
            if (mData.code == 200) {
                // 找到对应的供应商后补上其人员列表，再通知一次
                CacheDataUtilsKotlin.getFuelCustomer(null) { list ->
                    for (data in list as List<DictData>) {
                        // Matching compares each dictionary entry's value with customerId. If
                        // several entries match, the listener is called once per match.
                        if (data.value == mData.data.customerId) {
                            val cust = data.obj as FullCust
                            // mData.data is the same object passed in every notification, so a
                            // listener that kept the record from another call sees its userList
                            // change.
                            mData.data.userList = cust.userList
                            listListener.OnReault(mData.data)
                        }
                    }
                }
                // Sent whether or not any cached customer matches, so listeners must accept
                // userList as it came from the JSON.
                listListener.OnReault(mData.data)
            }

        } catch (e: Exception) {
            // Bad JSON or an exception thrown by the listener is logged; nothing further is
            // notified.
            Log.e("----onResponse----", e.message.toString(), e)
        }

    }
}
