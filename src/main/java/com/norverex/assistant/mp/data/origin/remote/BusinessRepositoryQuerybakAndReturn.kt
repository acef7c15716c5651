/*
 * Forwards all five nullable filters in the same order to serviceApi.querybakAndReturn; nulls pass
 * through as given, with no defaults or checks added here.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

suspend fun BusinessRepository.querybakAndReturnBlock(
    time: String?,
    deptId: String?,
    vehicleId: String?,
    customerId: String?,
    contractId: String?,
) = BusinessRetrofitClient.serviceApi.querybakAndReturn(time, deptId, vehicleId, customerId, contractId)
