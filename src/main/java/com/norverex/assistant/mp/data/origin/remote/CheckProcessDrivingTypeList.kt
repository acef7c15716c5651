/*
 * Forwards the non-null value to serviceApi.checkProcessDrivingTypeList; any exception it throws
 * reaches the caller uncaught.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

suspend fun checkProcessDrivingTypeListBlock(value: String) =
    VehicleRetrofitClient.serviceApi.checkProcessDrivingTypeList(value)
