/*
 * Builds settlement-type entries from a server response. On code 200 each type becomes DictData of
 * its dictName, value and the type itself, and the whole list goes to the listener in one call.
 * Other codes and network failures are only logged.
 */
package com.norverex.assistant.mp.util.cache

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.SettleTypeDataBean
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import okhttp3.Call

/**
 * 结算方式
 */
class SettleTypeCallBack(private val listener: CacheDataUtils.GetKeFuListener) : CallBackUtil.CallBackString() {
    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try {
            val (data, code) = Gson().fromJson(response, SettleTypeDataBean::class.java)
            if (code == 200) {
                val dataList = mutableListOf<DictData>()
                for (type in data) {
                    // The second argument here is the type's value field rather than an id, so
                    // that value is what each entry stores as its key.
                    dataList.add(DictData(type.dictName, type.value, type))
                }
                listener.OnReault(dataList)
            }
        } catch (e: Exception) {
            // Parse errors are logged here.
            Log.e("----onResponse----", e.message.toString(), e)
        }
    } }
