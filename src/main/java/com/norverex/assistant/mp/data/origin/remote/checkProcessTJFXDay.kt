/*
 * Fetches one InspectCaptainStaseData result for a vehicleId, type and accidentsTime through the
 * inspection client.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectCaptainStaseData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The response comes back exactly as the service returns it, and callers must check the
 * LuYunResponse themselves.
 */
suspend fun checkProcessTJFXDay(vehicleId:String,type:String,accidentsTime:String):LuYunResponse<InspectCaptainStaseData> =
    InspectRetrofitClient.serviceApi.checkProcessTJFXDay(vehicleId,type, accidentsTime)
