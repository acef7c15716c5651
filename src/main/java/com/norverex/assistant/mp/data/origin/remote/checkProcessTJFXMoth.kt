/*
 * Shares its signature and result type with checkProcessTJFXDay but calls the service's
 * checkProcessTJFXMoth endpoint method.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectCaptainStaseData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Because all three parameters are Strings, the compiler cannot catch callers that pass them in
 * the wrong order.
 */
suspend fun checkProcessTJFXMoth(vehicleId:String,type:String,accidentsTime:String):LuYunResponse<InspectCaptainStaseData> =
    InspectRetrofitClient.serviceApi.checkProcessTJFXMoth(vehicleId,type, accidentsTime)
