/*
 * Parses a CustomMainTypeList response and, on code 200, gives a CacheDataUtils.GetKeFuListener
 * one DictData per type, built from customerShortName, id and the type object. Any other code
 * toasts the server's msg. Network failures and parse errors are only logged.
 */
package com.norverex.assistant.mp.util.cache

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.CustomMainTypeList
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.view.ToastUtils
import okhttp3.Call

class CustomMainTypeListCallBack(private val listListener: CacheDataUtils.GetKeFuListener) : CallBackUtil.CallBackString() {

    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try {
            val (result, code, msg) = Gson().fromJson(response, CustomMainTypeList::class.java)
            if (code == 200) {
                val dataList = java.util.ArrayList<DictData>()
                for (type in result) {
                    // A null customerShortName or id throws here; printStackTrace below reports it
                    // and no list is delivered.
                    dataList.add(DictData(type.customerShortName!!, type.id!!, type))
                }
                listListener.OnReault(dataList)
            } else {
                ToastUtils.showToastCenter(msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
