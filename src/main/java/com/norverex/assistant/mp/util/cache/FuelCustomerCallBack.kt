/*
 * Builds the fuel-customer list from a server response. A network failure and a non-200 code both
 * show a centered toast. A 200 code maps each customer to DictData and passes the whole list to
 * the listener in one call.
 */
package com.norverex.assistant.mp.util.cache

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.FuleCustBean
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.view.ToastUtils
import okhttp3.Call

/**
 * 加油客户
 */
class FuelCustomerCallBack(private val listener: CacheDataUtils.GetKeFuListener)  : CallBackUtil.CallBackString() {
    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
        // The user is told of the failure here, but the listener is not called and gets no list.
        ToastUtils.showToastCenter("网络异常！请稍后再试！")
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try {
            val bean=Gson().fromJson(response,FuleCustBean::class.java)
            if (bean.code==200){
                val dataList = mutableListOf<DictData>()
                for (cust in bean.data){
                    // The short name goes first, the id second and the whole record third, so each
                    // entry still carries every customer field.
                    dataList.add(DictData(cust.customerShortName ,cust.id,cust))
                }
                listener.OnReault(dataList )
            }
            else{
                ToastUtils.showToastCenter(bean.msg)
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
