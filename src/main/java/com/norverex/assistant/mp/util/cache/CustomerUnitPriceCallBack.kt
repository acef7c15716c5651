/*
 * Parses a CustomerUnitPriceList response and passes only its first entry to a
 * CustomerUnitPriceListener, and only when the code is 200 and the list is not empty. Otherwise
 * the server's msg is shown as a toast, and a network failure shows a fixed toast.
 */
package com.norverex.assistant.mp.util.cache

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.CustomerUnitPriceList
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.view.ToastUtils
import okhttp3.Call

class CustomerUnitPriceCallBack(private val listener: CacheDataUtilsKotlin.CustomerUnitPriceListener) : CallBackUtil.CallBackString() {

    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
        ToastUtils.showToastCenter("网络异常！请稍后再试！")
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try {
            val (data, code, msg) = Gson().fromJson(response, CustomerUnitPriceList::class.java)
            // A 200 with an empty list also falls through to the msg toast.
            if (code == 200 && data.isNotEmpty()) {
                listener.OnReault(data[0])
            } else {
                ToastUtils.showToastCenter(msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
