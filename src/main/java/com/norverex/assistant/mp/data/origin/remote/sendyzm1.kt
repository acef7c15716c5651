/*
 * Makes the argument-free sendyzm1 service call and gives callers its response with no fixed
 * payload type.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun sendyzm1(): LuYunResponse<*> =
    MyFragRetrofitClient.serviceApi.sendyzm1()
