/*
 * Forwards the type string to the service API's readAll and returns its response as is.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun readAll(type: String): LuYunResponse<*> =
    MyFragRetrofitClient.serviceApi.readAll(type)
