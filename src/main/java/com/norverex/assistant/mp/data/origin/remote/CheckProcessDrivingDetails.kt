/*
 * Passes a possibly null string straight to serviceApi.checkProcessDrivingDetails; null is not
 * filtered here.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

suspend fun checkProcessDrivingDetailsBlock(value: String?) =
    VehicleRetrofitClient.serviceApi.checkProcessDrivingDetails(value)
