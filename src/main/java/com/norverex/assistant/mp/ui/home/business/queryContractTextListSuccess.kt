/*
 * Stores a successful contract text list response's data in queryContractTextAction, overwriting
 * its previous value.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessContractData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.queryContractTextListSuccess(finallyResponse: LuYunResponse<BusinessContractData>) {
    queryContractTextAction.value = finallyResponse.data
}
