/*
 * Turns a dictionary response into DictData entries for the listener. onFailure only logs, while
 * onResponse parses the body with Gson and builds the list only when the code is 200.
 */
package com.norverex.assistant.mp.util.cache

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.LtggBean
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import okhttp3.Call

class DictionaryCallBack(private val listener: CacheDataUtils.GetKeFuListener) : CallBackUtil.CallBackString() {
    override fun onFailure(call: Call, e: Exception) {
        // e.message may be null, and toString() then logs the text "null" instead of throwing.
        Log.e("----onFailure----", e.message.toString())
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try {
            // Components are read by position, so code and data follow the declaration order of
            // LtggBean.
            val (code, data) = Gson().fromJson(response, LtggBean::class.java)
            if (code == 200) {
                val dataList = mutableListOf<DictData>()
                for (dict in data) {
                    dataList.add(DictData(dict.dictValue, dict.dictKey, dict))
                }
                listener.OnReault(dataList)
            }
        } catch (e: Exception) {
            Log.e("----onResponse----", e.message.toString(), e)
        }
    }

}
