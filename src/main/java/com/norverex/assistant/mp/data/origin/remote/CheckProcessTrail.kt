/*
 * Passes start time, end time and vehicle id unchanged to the business service's trail check.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

suspend fun checkProcessTrailBlock(
    startTime: String,
    endTime: String,
    vehicleId: String
) = BusinessRetrofitClient.serviceApi.checkProcessTrail(
    startTime, endTime, vehicleId
)
