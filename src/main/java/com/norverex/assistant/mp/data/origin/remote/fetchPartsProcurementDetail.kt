/*
 * Forwards id unchanged to the service's procurement detail request and returns its result.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.PartsRetrofitClient

suspend fun fetchPartsProcurementDetail(id: String) =
    PartsRetrofitClient.serviceApi.getPartsProcurementDetail(id)
