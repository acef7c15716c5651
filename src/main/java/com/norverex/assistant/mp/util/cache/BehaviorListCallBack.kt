/*
 * Parses a behavior list response with Gson and hands it to a CacheDataUtils.GetKeFuListener as
 * DictData entries, each built from a BehaviorData name and alarmId with an empty third field. The
 * listener is called only when parsing succeeds and the code is 200. Network failures and parse
 * errors are only logged, and other codes do nothing beyond the response log.
 */
package com.norverex.assistant.mp.util.cache

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.BehaviorData
import com.norverex.assistant.mp.data.datas.BehaviorDataBean
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import okhttp3.Call

class BehaviorListCallBack(private val listListener: CacheDataUtils.GetKeFuListener) : CallBackUtil.CallBackString() {

    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try {
            val (result, code) = Gson().fromJson(response, BehaviorDataBean::class.java)
            if (code == 200) {
                val dataList = java.util.ArrayList<DictData>()
                // Keeps the order of result, one DictData per item.
                for (behaviorData: BehaviorData in result) {
                    dataList.add(DictData(behaviorData.name, behaviorData.alarmId, ""))
                }
                listListener.OnReault(dataList)
            }
        } catch (e: Exception) {
            Log.e("----onResponse----", e.message.toString(), e)
        }
    }
}
