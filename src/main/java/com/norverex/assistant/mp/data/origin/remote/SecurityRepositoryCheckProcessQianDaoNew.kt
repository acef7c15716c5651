/*
 * Sends a caller-built okhttp RequestBody to the security service as is; the type of the reply
 * payload is left open.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun checkProcessQianDaoNewRequest(objects :RequestBody): LuYunResponse<*> = SecurityRetrofitClient.serviceApi.checkProcessQianDaoNew(objects)
