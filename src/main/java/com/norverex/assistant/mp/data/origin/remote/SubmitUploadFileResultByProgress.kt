/*
 * Passes the given request body straight to the business client's submitUploadFileResultByProgress
 * call and returns its result, adding no progress handling here.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import okhttp3.RequestBody

suspend fun submitUploadFileResultByProgressBlock(body: RequestBody) =
    BusinessRetrofitClient.serviceApi.submitUploadFileResultByProgress(body)
