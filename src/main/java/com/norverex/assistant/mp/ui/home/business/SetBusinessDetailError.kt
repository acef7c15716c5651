/*
 * Copies a contract-detail response's error description into errMsg and discards its code and
 * data.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ContractDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.setBusinessDetailError(finallyResponse: LuYunResponse<ContractDetailData>) {
    errMsg.value = finallyResponse.error_description
}
