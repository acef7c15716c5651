/*
 * Requests one page of driver license list data for the objects string from the shared vehicle
 * service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.DriverLicenseListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The page number is forwarded as given, without range checks.
 */
suspend fun checkProcessDriverLicenseListBlock(objects: String,page : Int): LuYunResponse<DriverLicenseListData> {
    return VehicleRetrofitClient.serviceApi.checkProcessDriverLicenseList(
        objects,
        page
    )
}
