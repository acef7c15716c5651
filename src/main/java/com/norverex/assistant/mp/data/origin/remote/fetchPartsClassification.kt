/*
 * Suspends on the shared Retrofit service's classification request and returns its result
 * unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.PartsRetrofitClient

suspend fun fetchPartsClassification() =
    PartsRetrofitClient.serviceApi.getPartsClassification()
