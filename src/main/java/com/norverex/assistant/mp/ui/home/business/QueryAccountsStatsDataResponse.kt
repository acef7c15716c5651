/*
 * Passes the five filters to the repository in the same order and returns its raw response, with
 * no dispatcher switch and no result handling, unlike hasLoadRememberRequest.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.AccountsStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.queryAccountsStatsDataResponse(time: String, contractId: String, customerId: String
                                                             , deptId: String, vehicleId: String): LuYunResponse<List<AccountsStatsData>> {
    return repository.queryAccountsStatsData(time, contractId, customerId, deptId, vehicleId)
}
