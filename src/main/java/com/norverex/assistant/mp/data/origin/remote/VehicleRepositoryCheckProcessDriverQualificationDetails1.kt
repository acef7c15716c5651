/*
 * Same shape as the plain details call, but routed to the separate
 * checkProcessDriverQualificationDetails1 service method, which yields the same
 * DriverLicenseDetailData type.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun VehicleRepository.checkProcessDriverQualificationDetails1Block(objects: String): LuYunResponse<DriverLicenseDetailData> {
    // Nothing is caught here, so any exception from the call reaches the caller.
    return VehicleRetrofitClient.serviceApi.checkProcessDriverQualificationDetails1(objects)
}
