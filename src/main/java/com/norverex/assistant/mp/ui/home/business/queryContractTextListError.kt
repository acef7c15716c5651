/*
 * Copies a failed contract text list response's error_description into errMsg, overwriting any
 * earlier message.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessContractData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.queryContractTextListError(finallyResponse: LuYunResponse<BusinessContractData>) {
    errMsg.value = finallyResponse.error_description
}
