/*
 * Requests a contract list from the repository, passing size, current and status through in that
 * order and returning the raw response.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ContractList
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.queryContractListNew0Response(
    size: Int,
    current: Int,
    status: String
): LuYunResponse<ContractList> {
    return repository.queryContractList(size, current, status)
}
