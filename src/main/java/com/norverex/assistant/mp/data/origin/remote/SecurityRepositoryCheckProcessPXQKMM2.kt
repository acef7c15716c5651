/*
 * Calls checkProcessPXQKMM2, which takes the same arguments and yields the same SecurityPXQK2Bean
 * type as checkProcessPXQKMMRequest; only the service method differs.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityPXQK2Bean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessPXQKMM2Request(type:String,accidentsTime:String): LuYunResponse<SecurityPXQK2Bean> = SecurityRetrofitClient.serviceApi.checkProcessPXQKMM2(type,accidentsTime)
