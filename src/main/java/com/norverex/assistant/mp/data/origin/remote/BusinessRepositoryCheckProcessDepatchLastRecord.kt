/*
 * Looks up DepatchVehicleDetailData for a dept, contract and customer through the shared service
 * client; each filter may be null and is passed through unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessDepatchLastRecordBlock(
    deptId: String?,
    contractId: String?,
    customerId: String?
): LuYunResponse<DepatchVehicleDetailData> {
    // Arguments go by position, so their order must match the service method.
    return BusinessRetrofitClient.serviceApi.checkProcessDepatchLastRecord(deptId, contractId, customerId)
}
