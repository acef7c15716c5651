/*
 * Asks the inspection service for a list of InspectTJFXDDBean records by type and accidentsTime.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectTJFXDDBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * This must run inside a coroutine; nothing here catches errors, so any exception from the call
 * reaches the caller.
 */
suspend fun checkProcessTJFX1(type:String,accidentsTime:String):LuYunResponse<MutableList<InspectTJFXDDBean>> =
    InspectRetrofitClient.serviceApi.checkProcessTJFX1(type, accidentsTime)
