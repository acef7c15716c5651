/*
 * Passes the given request body straight to the business client's submitContact call and returns
 * its result unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import okhttp3.RequestBody

suspend fun submitContactBlock(body: RequestBody) =
    BusinessRetrofitClient.serviceApi.submitContact(body)
