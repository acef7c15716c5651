/*
 * Requests one page of DriverQualificationsListData matching objects through serviceApi.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.DriverQualificationsListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun VehicleRepository.checkProcessDriverQualificationListBlock(
    objects: String,
    page: Int,
): LuYunResponse<DriverQualificationsListData> {
    // The page number is not checked here, so zero or negative values are forwarded as given.
    return VehicleRetrofitClient.serviceApi.checkProcessDriverQualificationList(objects,page)
}
