/*
 * Asks the view model's repository for one contract's dispatch data and hands back the response as
 * is, with no view model state changed.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ContractDispatchData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.queryContractDispatchDataCustomResponse(
    contractId: String
): LuYunResponse<List<ContractDispatchData>> {
    return repository.queryContractDispatchData(contractId)
}
