/*
 * Builds the customer list for special business from a server response. Code 200 maps each
 * customer to DictData by short name and id. Any other code shows the server message as a toast,
 * and a network failure shows a generic toast.
 */
package com.norverex.assistant.mp.util.cache

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.CustomMainTypeList
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.view.ToastUtils
import okhttp3.Call

/**
 * 特殊业务的客户
 */
class SpecialCustomerCallBack( private val listener: CacheDataUtils.GetKeFuListener) : CallBackUtil.CallBackString() {
    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
        ToastUtils.showToastCenter("网络异常！请稍后再试！")
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try {
            val (data,code,message) = Gson().fromJson(response, CustomMainTypeList::class.java)
            if (code == 200) {
                val dataList = mutableListOf<DictData>()
                for (cust in data) {
                    // The !! operators throw on a null short name or id, and the catch below then
                    // prints the trace. One such record therefore stops the whole list from
                    // reaching the listener.
                    dataList.add(DictData(cust.customerShortName!!, cust.id!!, cust))
                }
                listener.OnReault(dataList)
            }else{
                ToastUtils.showToastCenter(message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } }
