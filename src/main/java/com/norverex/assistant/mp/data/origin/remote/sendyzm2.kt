/*
 * Passes code first and phone second to the service API's sendyzm2 and returns its response
 * unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun sendyzm2(code: String,phone: String): LuYunResponse<*> =
    MyFragRetrofitClient.serviceApi.sendyzm2(code,phone)
