/*
 * Relays a non-null string to serviceApi.checkProcessDrivingList and returns its result directly.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

suspend fun checkProcessDrivingListBlock(value: String) =
    VehicleRetrofitClient.serviceApi.checkProcessDrivingList(value)
