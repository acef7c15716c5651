/*
 * Handles a department list response just as DeptListCallBack does: Gson parses it, code 200 sends
 * the mapped list to the listener, and other outcomes end without a listener call.
 */
package com.norverex.assistant.mp.util.cache

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.WorkType
import com.norverex.assistant.mp.data.datas.WorkTypeBean
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import okhttp3.Call

/**
 * Turns departments into DictData of deptName and id, as DeptListCallBack does. The listener is
 * called only on code 200.
 */
class DeptListOtherCallBack(private val listListener: CacheDataUtils.GetKeFuListener) : CallBackUtil.CallBackString() {

    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try {
            // The first two components of WorkTypeBean are taken as data and code.
            val (data, code) = Gson().fromJson(response, WorkTypeBean::class.java)
            if (code == 200) {
                val dataList = java.util.ArrayList<DictData>()
                for (type: WorkType in data) {
                    dataList.add(DictData(type.deptName, type.id, ""))
                }
                // With code 200 and an empty data array, the listener still gets an empty list.
                listListener.OnReault(dataList)
            }
        } catch (e: Exception) {
            // A parse error ends here, and the listener is not called for this response.
            Log.e("----onResponse----", e.message.toString(), e)
        }
    }
}
