/*
 * Relays a salary TJFX query to the tyre service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient

/**
 * Arguments pass through in order, and the return type is inferred from the service call.
 */
suspend fun checkProcessSalaryTJFX(
    time: String,
    deptId: String,
    driverId: String,
    salaryGroupId: String
) = TyreRetrofitClient.serviceApi.checkProcessSalaryTJFX(time, deptId, driverId, salaryGroupId)
