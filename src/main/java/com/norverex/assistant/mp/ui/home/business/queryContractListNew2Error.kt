/*
 * Handles a failed contract list query by copying the response's error_description into errMsg,
 * replacing any earlier message.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ContractList
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.queryContractListNew2Error(response: LuYunResponse<ContractList>) {
    errMsg.value = response.error_description
}
