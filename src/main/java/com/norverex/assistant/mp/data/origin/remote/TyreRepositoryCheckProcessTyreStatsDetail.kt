/*
 * Relays a tyre statistics detail query with seven string filters to the tyre service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient

/**
 * The arguments go positionally, so their order must match the service method's parameters.
 */
suspend fun checkProcessTyreStatsDetail(
    groupBy: String,
    time: String,
    deptId: String,
    vehicleId: String,
    userId: String,
    repairDept: String,
    carType: String
) = TyreRetrofitClient.serviceApi.checkProcessTyreStatsDetail(
    groupBy,
    time,
    deptId,
    vehicleId,
    userId,
    repairDept,
    carType
)
