/*
 * Forwards the time and driver ID unchanged to the tyre service's salary detail call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient

suspend fun checkProcessSalaryDetail(time: String, driverId: String) =
    TyreRetrofitClient.serviceApi.checkProcessSalaryDetail(time, driverId)
