/*
 * Sends a prebuilt request body unchanged to the business service's receipt creation call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import okhttp3.RequestBody

suspend fun createReceiptBlock(
    body: RequestBody
) = BusinessRetrofitClient.serviceApi.createReceipt(body)
