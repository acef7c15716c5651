/*
 * Builds note entries from a server response whose data elements are destructured into two parts.
 * On code 200 each element becomes one DictData and the list goes to the listener. Other codes
 * show the third component as a toast, and a network failure shows a generic toast.
 */
package com.norverex.assistant.mp.util.cache

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.SpecialBakList
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.view.ToastUtils
import okhttp3.Call

/**
 * 获取所有备注
 */
class SpecialBakListCallBack(private val listener: CacheDataUtils.GetKeFuListener): CallBackUtil.CallBackString() {
    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
        ToastUtils.showToastCenter("网络异常！请稍后再试！")
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try {
            val (data,code,message) = Gson().fromJson(response, SpecialBakList::class.java)
            if (code == 200){
                val dataList = mutableListOf<DictData>()
                // Each element is split by position, and the first part fills both the first and
                // second arguments. For an element (A, B) the entry is DictData(A, A, B).
                for ((key,value) in data){
                    dataList.add(DictData(key ,key,value))
                }
                listener.OnReault(dataList)
            }else{
                ToastUtils.showToastCenter(message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
