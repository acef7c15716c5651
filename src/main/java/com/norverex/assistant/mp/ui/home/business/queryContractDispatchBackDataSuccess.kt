/*
 * Puts the contract dispatch back list from the response into mListContractDispatchBackData,
 * replacing the list held from any earlier query.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ContractDispatchBackData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun queryContractDispatchBackDataSuccess(
    model: BusinessViewModel,
    customResponse: LuYunResponse<List<ContractDispatchBackData>>
) {
    model.mListContractDispatchBackData.value = customResponse.data
}
