/*
 * Suspends while the shared security client returns a mutable SecurityPXDDBean list for the given
 * deptId, type and accidentsTime, passed through unvalidated.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityPXDDBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessPXQKDDRequest(deptId:String,type:String,accidentsTime:String): LuYunResponse<MutableList<SecurityPXDDBean>> = SecurityRetrofitClient.serviceApi.checkProcessPXQKDD(deptId,type,accidentsTime)
