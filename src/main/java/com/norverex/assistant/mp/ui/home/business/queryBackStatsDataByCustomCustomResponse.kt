/*
 * Suspends while the view model's repository runs queryBackStatsDataByCustom, passing the five
 * nullable filters in their declared order and returning its response unchanged.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessBackStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun queryBackStatsDataByCustomCustomResponse(
    model: BusinessViewModel,
    time: String?,
    deptId: String?,
    vehicleId: String?,
    contractId: String?,
    customerId: String?,
): LuYunResponse<List<BusinessBackStatsData>> =
    model.repository.queryBackStatsDataByCustom(time, deptId, vehicleId, contractId, customerId)
