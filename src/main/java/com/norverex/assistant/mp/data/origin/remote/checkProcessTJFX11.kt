/*
 * Fetches InspectTJFXDDBean records filtered by deptId, type and accidentsTime, using the same
 * client as checkProcessTJFX1.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectTJFXDDBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The arguments are forwarded in declared order, so swapping the String parameters would compile
 * and still send the wrong values.
 */
suspend fun checkProcessTJFX11(deptId:String,type:String,accidentsTime:String):LuYunResponse<MutableList<InspectTJFXDDBean>> =
    InspectRetrofitClient.serviceApi.checkProcessTJFX11(deptId,type, accidentsTime)
