/*
 * Suspends while serviceApi.checkProcessDrivingLicenseUpdate handles the body; the return type is
 * whatever that call declares.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import okhttp3.RequestBody

suspend fun checkProcessDrivingLicenseUpdateBlock(body: RequestBody) =
    VehicleRetrofitClient.serviceApi.checkProcessDrivingLicenseUpdate(body)
