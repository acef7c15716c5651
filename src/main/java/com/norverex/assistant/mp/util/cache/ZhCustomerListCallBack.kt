/*
 * Builds the customer-information list from a server response, parsed into the same
 * CustomMainTypeList bean as the special-customer callback. Code 200 maps customers to DictData
 * and passes the list on. Other codes show the server message as a toast, and a network failure
 * shows a generic notice.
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
 * 客户信息
 */
class ZhCustomerListCallBack( private val listener: CacheDataUtils.GetKeFuListener) : CallBackUtil.CallBackString() {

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
                for (customer in data) {
                    // A null short name or id makes !! throw, so the listener is not called for
                    // any record.
                    dataList.add(DictData(customer.customerShortName!!, customer.id!!, customer))
                }
                listener.OnReault(dataList)

            }else {
                ToastUtils.showToastCenter(message)
            }

        } catch (e: Exception) {
            // Parse errors, including those from !!, end here with only a printed stack trace and
            // no toast.
            e.printStackTrace()
        }
    }
}
