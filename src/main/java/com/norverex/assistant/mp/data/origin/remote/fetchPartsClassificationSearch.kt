/*
 * Forwards classificationTh unchanged to the service's classification search request and returns
 * its result.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.PartsRetrofitClient

suspend fun fetchPartsClassificationSearch(classificationTh: String) =
    PartsRetrofitClient.serviceApi.getPartsClassificationSearch(classificationTh)
