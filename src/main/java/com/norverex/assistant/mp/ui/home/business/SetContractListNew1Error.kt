/*
 * Does the same as setContractListNew0Error: writes the response's error_description into
 * errMsg.value and ignores its data.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ContractList
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.setContractListNew1Error(response: LuYunResponse<ContractList>) {
    errMsg.value = response.error_description
}
