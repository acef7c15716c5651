/*
 * Suspending call that forwards userId to serviceApi.checkProcessVideoUserVehicle and returns
 * whatever that call yields.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient

suspend fun checkProcessVideoUserVehicle(userId: String) = MonitorRetrofitClient.serviceApi.checkProcessVideoUserVehicle(userId)
