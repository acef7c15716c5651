/*
 * Suspend extension on InspectRepository that asks InspectRetrofitClient's service API for one
 * page of inspection main-list records, filtered by type, department and vehicle.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectRecordListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun InspectRepository.checkProessInspectMainList(
    type: String,
    deptId: String,
    vehicleId: String,
    page: Int,
    size: Int
): LuYunResponse<InspectRecordListData> {
    // Arguments go through unchanged and in declared order.
    return InspectRetrofitClient.serviceApi.checkProessInspectMainList(
        type,
        deptId,
        vehicleId,
        page,
        size
    )
}
