/*
 * Fetches one SecurityPXQK2Bean for type and accidentsTime through the shared security client,
 * with no department argument.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityPXQK2Bean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessPXQKMMRequest(type:String,accidentsTime:String): LuYunResponse<SecurityPXQK2Bean> = SecurityRetrofitClient.serviceApi.checkProcessPXQKMM(type,accidentsTime)
