/*
 * Suspending wrapper that forwards a request body to the business API's dataInsertSave call; the
 * response comes back unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun dataInsertSaveBlock(body: RequestBody): LuYunResponse<out Any> = BusinessRetrofitClient.serviceApi.dataInsertSave(body)
