/*
 * Parses an OtherPlacesBean response and, on code 200, gives a CacheDataUtils.GetKeFuListener one
 * DictData per place. Each entry is built from customerName and customerId, with the place object
 * itself attached. Network failures, other codes and parse errors only log, so the listener is not
 * called in those cases.
 */
package com.norverex.assistant.mp.util.cache

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.OtherPlacesBean
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import okhttp3.Call

class ContractOtherPlacesCallBack(private val listListener: CacheDataUtils.GetKeFuListener) : CallBackUtil.CallBackString() {

    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try {
            val (data, code) = Gson().fromJson(response, OtherPlacesBean::class.java)
            if (code == 200) {
                val dataList = java.util.ArrayList<DictData>()
                for (places in data) {
                    // A null customerName or customerId throws here and is caught below, so the
                    // whole list is dropped.
                    dataList.add(DictData(places.customerName!!, places.customerId!!, places))
                }
                listListener.OnReault(dataList)
            }
        } catch (e: Exception) {
            Log.e("----onResponse----", e.message.toString(), e)
        }
    }
}
