/*
 * Hands the request body, unchanged, to serviceApi.checkProcessDrivingLicense and returns its
 * result, with the return type inferred from that call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import okhttp3.RequestBody

suspend fun checkProcessDrivingLicenseBlock(body: RequestBody) =
    VehicleRetrofitClient.serviceApi.checkProcessDrivingLicense(body)
