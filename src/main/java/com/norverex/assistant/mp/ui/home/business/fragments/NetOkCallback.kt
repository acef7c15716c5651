/*
 * Parses the statistics JSON into BusinessDispatchStatsDataNewBean and fills each row's
 * completion-rate text wcl. It passes the list to the listener only when code is 200. Network
 * failures and parse errors are only logged, so in those cases, or with any other code, the
 * listener is never called.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsDataNewBean
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import java.math.BigDecimal
import java.math.RoundingMode
import okhttp3.Call

/**
 * 网络返回回调
 */
class NetOkCallback(private val listListener:BusinessDispatchStatsFragment1.GetNetOkListener) : CallBackUtil.CallBackString() {

    override fun onFailure(call: Call, e: Exception) {
        Log.e("----onFailure----", e.message.toString())
    }

    override fun onResponse(response: String) {
        Log.d("----onResponse----", response)
        try{
            val gson = Gson()
            val bean = gson.fromJson(response, BusinessDispatchStatsDataNewBean::class.java)
            val (data,code)=bean
            if(code==200){
                data.forEach {
                    var wcl="0%"
                    // A zero plan keeps "0%" and avoids dividing by zero. Example: real 45 and
                    // plan 60 give 0.75 at two decimals with HALF_UP, times 100 is 75.00, which
                    // NumUtils.getLongString formats before "%" is added.
                    if(it.planAmount!=0.0){
                        wcl=NumUtils.getLongString( BigDecimal(it.realBAmount.toString()).divide(BigDecimal(it.planAmount.toString()),2,RoundingMode.HALF_UP).multiply(BigDecimal("100")))+"%"
                    }
                    it.wcl=wcl
                }
                listListener.OnReault(data)
            }
        }catch (e:Exception){
           // Parse errors and errors thrown by the listener end here and are logged.
           Log.e("----onResponse----", e.message.toString(), e)
        }
    }
}
