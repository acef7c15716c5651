/*
 * Forwards supId unchanged to the service's second classification request and returns its result.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.PartsRetrofitClient

suspend fun fetchPartsClassification2(supId: String) =
    PartsRetrofitClient.serviceApi.getPartsClassification2(supId)
