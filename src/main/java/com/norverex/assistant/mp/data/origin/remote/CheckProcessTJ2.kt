/*
 * Like checkProcessTJ, but adds deptId as the first argument and calls checkProcessTJ2; it returns
 * the same InspectTJBean list type, and errors reach the caller.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectTJBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessTJ2(deptId: String, type: String, accidentsTime: String): LuYunResponse<MutableList<InspectTJBean>> =
    InspectRetrofitClient.serviceApi.checkProcessTJ2(deptId, type, accidentsTime)
