/*
 * Relays a TJFX query by time, department and vehicle to the tyre service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient

suspend fun checkProcessTJFX(
    time: String,
    deptId: String,
    vehicleId: String
) = TyreRetrofitClient.serviceApi.checkProcessTJFX(time, deptId, vehicleId)
