/*
 * Sends type and accidentsTime, with no deptId, to InspectRetrofitClient.serviceApi.checkProcessTJ
 * and returns its InspectTJBean list inside LuYunResponse unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectTJBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessTJ(type: String, accidentsTime: String): LuYunResponse<MutableList<InspectTJBean>> = InspectRetrofitClient.serviceApi.checkProcessTJ(type, accidentsTime)
