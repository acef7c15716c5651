/*
 * Suspending wrapper that passes a prepared request body to the business API's dataCompleteInsert
 * call and returns its response untouched.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun dataCompleteInsertBlock(body: RequestBody): LuYunResponse<out Any> = BusinessRetrofitClient.serviceApi.dataCompleteInsert(body)
