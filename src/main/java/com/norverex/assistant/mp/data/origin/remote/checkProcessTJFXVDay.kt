/*
 * Fetches one page of InspectToDoBeanData for a vehicle and accidentsTime, with paging set by
 * current and size.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The current and size values go to the service unchecked, so the caller picks the page number and
 * page length.
 */
suspend fun checkProcessTJFXVDay(vehicleId:String,accidentsTime:String,current:Int,size:Int):LuYunResponse<InspectToDoBeanData> =
    InspectRetrofitClient.serviceApi.checkProcessTJFXVDay(vehicleId,accidentsTime,current,size)
