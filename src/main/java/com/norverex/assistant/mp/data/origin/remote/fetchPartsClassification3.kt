/*
 * Suspends on the service's third classification request and returns its result as is.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.PartsRetrofitClient

suspend fun fetchPartsClassification3() =
    PartsRetrofitClient.serviceApi.getPartsClassification3()
