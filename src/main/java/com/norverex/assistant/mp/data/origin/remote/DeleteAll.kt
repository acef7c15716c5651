/*
 * Suspending wrapper that passes the given type string to the business API's deleteAll call and
 * returns its response.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun deleteAllBlock(type: String): LuYunResponse<out Any> = BusinessRetrofitClient.serviceApi.deleteAll(type)
