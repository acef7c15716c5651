/*
 * Reports an error to the server's log endpoint as a fire-and-forget POST whose outcome is only
 * logged.
 */
package com.norverex.assistant.mp.util

import android.util.Log
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.RepairStatsDataNew
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import okhttp3.Call

class ErrorUtils {
    companion object{
        fun getErrorNetWork(errorName:String?,errorMessage:String?,listListener: GetNetOkListener){
            val url =  LuYunServiceApi.BASE_URL + "/blade-log/error/save"

            val params = HashMap<String, Any>()

            params["serviceId"] =  "Android"
            // Null fields are left out instead of being sent, so when both are null only serviceId
            // reaches the server.
            if(null!=errorName){
                params["exceptionName"] =  errorName
            }
            if(null!=errorMessage){
                params["message"] =  errorMessage
            }

            // The call is asynchronous: getErrorNetWork returns before the request completes and
            // passes no result back to its caller.
            OkhttpUtil.okHttpPost(url, params, UtilsKotlin.getHeaderMap(),object :
                CallBackUtil.CallBackString() {
                override fun onFailure(call: Call, e: java.lang.Exception) {
                    Log.e("----onFailure----", e.message.toString())
                }

                override fun onResponse(response: String) {
                    Log.d("----onResponse----", response)
                }
            })

        }


        interface GetNetOkListener{
            fun OnReault(listData:List<RepairStatsDataNew>)
        }
    }


}
