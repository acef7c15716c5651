/*
 * Forwards id unchanged to the service's parts information detail request and returns its result.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.PartsRetrofitClient

suspend fun fetchPartsInforMationDetail(id: String) =
    PartsRetrofitClient.serviceApi.getPartsInforMationDetail(id)
