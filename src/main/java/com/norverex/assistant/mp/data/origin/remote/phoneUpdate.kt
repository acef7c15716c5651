/*
 * Hands phone, yzm and yzm2, in the same order, to the service API and returns its star-projected
 * response.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun phoneUpdate(phone: String, yzm: String,yzm2: String): LuYunResponse<*> =
    MyFragRetrofitClient.serviceApi.phoneUpdate(phone, yzm,yzm2)
