/*
 * Relays the admin salary TJFX query, which takes no salary group ID, to the tyre service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient

suspend fun checkProcessSalaryTJFX_Admin(time: String, deptId: String, driverId: String) =
    TyreRetrofitClient.serviceApi.checkProcessSalaryTJFX_Admin(time, deptId, driverId)
