/*
 * Forwards the nullable contract, customer and department ids to the repository and returns its
 * raw LuYunResponse for the caller to handle.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.MoneyBackDetail
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.checkProcessMoneyBackDetailCustomResponse(
    contractId: String?,
    customerId: String?,
    deptId: String?
): LuYunResponse<List<MoneyBackDetail>> = repository.checkProcessMoneyBackDetail(contractId, customerId, deptId)
