/*
 * Fetches driver license detail data like the details1 variant, but also forwards a flag string to
 * the service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Both strings are forwarded unchanged and in declaration order.
 */
suspend fun checkProcessDriverLicenseDetails_flagBlock(
    objects: String,
    flag: String,
): LuYunResponse<DriverLicenseDetailData> {
    return VehicleRetrofitClient.serviceApi.checkProcessDriverLicenseDetails_flag(
        objects,
        flag
    )
}
