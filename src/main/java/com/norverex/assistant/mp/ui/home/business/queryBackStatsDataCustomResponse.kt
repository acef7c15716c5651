/*
 * Suspends on the repository's queryBackStatsData with the same five filters as the by-custom
 * query, returning that response unchanged to the caller.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessBackStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun queryBackStatsDataCustomResponse(
    model: BusinessViewModel,
    time: String?,
    deptId: String?,
    vehicleId: String?,
    contractId: String?,
    customerId: String?
): LuYunResponse<List<BusinessBackStatsData>> =
    model.repository.queryBackStatsData(time, deptId, vehicleId, contractId, customerId)
