/*
 * Suspending wrapper that hands a request body to the business API's dataInsert call and returns
 * its response.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun dataInsertBlock(body: RequestBody): LuYunResponse<out Any> = BusinessRetrofitClient.serviceApi.dataInsert(body)
