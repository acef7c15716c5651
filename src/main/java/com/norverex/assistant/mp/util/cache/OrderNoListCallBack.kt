/*
 * Turns an order-number response into DictData entries, each holding the order number, the id and
 * the order itself, and passes the list to the listener. Failures, non-200 codes and parse errors
 * are only logged, so the listener hears nothing in those cases.
 */
package com.norverex.assistant.mp.util.cache

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.Oder
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import okhttp3.Call

/**
 * 获取运单号
 */
class OrderNoListCallBack(private val listener: CacheDataUtils.GetKeFuListener) : CallBackUtil.CallBackString() {
    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try {
            val (data, code) = Gson().fromJson(response, Oder::class.java)
            // If data is empty, the listener still gets an empty list.
            if (code == 200) {
                val dataList = mutableListOf<DictData>()
                for (order in data) {
                    dataList.add(DictData(order.orderNo, order.id, order))
                }
                listener.OnReault(dataList)
            }
        } catch (e: Exception) {
            Log.e("----onResponse----", e.message.toString())
        }
    } }
