/*
 * Stores a response's dispatch-data list into mListContractDispatchData.value as is, without
 * checking the response's error fields first.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ContractDispatchData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.setContractDispatchDataList(
    customResponse: LuYunResponse<List<ContractDispatchData>>
) {
    mListContractDispatchData.value = customResponse.data
}
