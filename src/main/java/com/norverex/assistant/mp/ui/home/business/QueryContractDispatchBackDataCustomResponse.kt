/*
 * Fetches dispatch-back records for one contract id from the view model's repository and returns
 * the response wrapper unchanged, without touching view model state.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ContractDispatchBackData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.queryContractDispatchBackDataCustomResponse(
    contractId: String
): LuYunResponse<List<ContractDispatchBackData>> {
    return repository.queryContractDispatchBackData(contractId)
}
