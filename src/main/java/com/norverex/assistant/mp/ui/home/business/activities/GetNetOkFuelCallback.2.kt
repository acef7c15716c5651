package com.norverex.assistant.mp.ui.home.business.activities

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.FullCust
import com.norverex.assistant.mp.data.datas.GetFuelData
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import okhttp3.Call

class GetNetOkFuelCallback(private val listListener: BusinessProcessInitActivityNoProcess.GetLastFuelListener) : CallBackUtil.CallBackString() {
    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try {
            val dictdata = Gson().fromJson(response, GetFuelData::class.java)
            // Only code 200 reaches the listener. Other codes, and parse errors swallowed below,
            // leave the form untouched without notice.
            if (dictdata.code == 200) {
                // Attach the supplier's users once the cached customer list is available
                CacheDataUtilsKotlin.getFuelCustomer(null) { list ->
                    list as List<DictData>
                    for (data in list) {
                        if (data.value == dictdata.data.customerId) {
                            val fullCust = data.obj as FullCust
                            dictdata.data.userList = fullCust.userList
                            listListener.OnReault(dictdata.data)
                        }
                    }
                }
                // This call does not wait for the cache lookup above. The listener can therefore
                // also fire once more for each customer whose value equals customerId.
                listListener.OnReault(dictdata.data)
            }
        } catch (e: Exception) {
            e.message
        }
    }
}
