/*
 * Forwards type and deptId, in that order, to the service's out-of-stock statistics request.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.PartsRetrofitClient

suspend fun fetchPartsOutStockStats(type: String, deptId: String) =
    PartsRetrofitClient.serviceApi.getPartsOutStockStats(type, deptId)
