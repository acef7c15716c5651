/*
 * Sends the caller-built RequestBody as is to serviceApi.saveFuelCharging; this function adds no
 * encoding or validation.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import okhttp3.RequestBody

suspend fun BusinessRepository.saveFuelChargingBlock(body: RequestBody) =
    BusinessRetrofitClient.serviceApi.saveFuelCharging(body)
