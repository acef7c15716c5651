/*
 * Requests a mutable list of SecurityPXLXFXBean from the shared security client, forwarding
 * deptId, type and accidentsTime unchanged; failures reach the caller.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityPXLXFXBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessPXLXFXRequest(deptId:String,type:String,accidentsTime:String): LuYunResponse<MutableList<SecurityPXLXFXBean>> = SecurityRetrofitClient.serviceApi.checkProcessPXLXFX(deptId,type,accidentsTime)
