/*
 * Turns a vehicle-type response into DictData entries and hands them to the listener on code 200.
 * Failures, other codes and parse errors are only logged.
 */
package com.norverex.assistant.mp.util.cache

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.VehicleTypeBean
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import okhttp3.Call

/**
 * 获取车辆类型
 */
class VehicleTypeListCallBack( private val listener: CacheDataUtils.GetKeFuListener): CallBackUtil.CallBackString() {
    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try {
            val (data, code) = Gson().fromJson(response, VehicleTypeBean::class.java)
            if (code == 200) {
                val dataList = mutableListOf<DictData>()
                for (type in data) {
                    // Each element is passed whole as the first argument, with empty strings for
                    // the other two, so entries carry no id and no source record.
                    dataList.add(DictData(type, "", ""))
                }
                listener.OnReault(dataList)
            }
        } catch (e: Exception) {
            Log.e("----onResponse----", e.message.toString(), e)
        }
    }

}
