/*
 * Forwards a prebuilt request body to upFatherData, with no serialization done here, and returns
 * the star-projected response.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun upFatherData(objects: RequestBody): LuYunResponse<*> =
    MyFragRetrofitClient.serviceApi.upFatherData(objects)
