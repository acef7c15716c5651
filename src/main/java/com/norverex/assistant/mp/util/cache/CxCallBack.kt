package com.norverex.assistant.mp.util.cache

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.CX
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import okhttp3.Call

/**
 * 获取车型: each vehicle type name serves as label, id and payload at once. The listener runs only
 * on code 200.
 */
class CxCallBack(private val listener: CacheDataUtils.GetKeFuListener) : CallBackUtil.CallBackString() {
    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try {
            // CX destructures as (code, data), the reverse of most beans here.
            val (code, data) = Gson().fromJson(response, CX::class.java)
            if (code == 200) {
                val dataList = mutableListOf<DictData>()
                for (type in data) {
                    dataList.add(DictData(type, type, type))
                }
                listener.OnReault(dataList)
            }
        } catch (e: Exception) {
            Log.e("----onResponse----", e.message.toString(), e)
        }
    }
}
