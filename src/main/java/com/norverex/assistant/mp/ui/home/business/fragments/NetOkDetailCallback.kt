/*
 * Parses the vehicle-dispatch detail JSON into DepatchVehicleDetailDataBean. On code 200 it copies
 * the bean's otherCusts onto every depatchVehicleDtls entry, then hands the whole data object to
 * the detail listener. Failures and other codes never reach the listener.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailDataBean
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import okhttp3.Call

/**
 * 详情网络返回回调
 */
class NetOkDetailCallback(private val listListener: BusinessDispatchStatsFragment1.GetNetOkDetailListener) : CallBackUtil.CallBackString() {

    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try{
            val gson = Gson()
            val bean = gson.fromJson(response, DepatchVehicleDetailDataBean::class.java)
            val (data,code)=bean
            if(code==200){
                // This gives each detail row the parent's otherCusts, so code that works on one
                // row can read it.
                data.depatchVehicleDtls.forEach {
                    it.otherCusts=data.otherCusts
                }
                listListener.OnReault(data)
            }
        }catch (e:Exception){
            // Parse errors and errors thrown by the listener end here and are logged.
            Log.e("----onResponse----", e.message.toString(), e)
        }
    }
}
