/*
 * Fetches driver license detail data for objects plus a flag, handing both strings to serviceApi.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun VehicleRepository.checkProcessDriverQualificationDetails_flagBlock(
    objects: String,
    flag: String
): LuYunResponse<DriverLicenseDetailData> {
    // Both arguments are Strings passed by position with objects first, so swapping them at a call
    // site would still compile.
    return VehicleRetrofitClient.serviceApi.checkProcessDriverQualificationDetails_flag(objects,flag)
}
