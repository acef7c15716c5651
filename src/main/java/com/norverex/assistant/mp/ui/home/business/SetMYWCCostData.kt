/*
 * Puts the contract list carried by a response into mYWCCostData.value, with no check of its error
 * fields.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ContractList
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.setMYWCCostData(response: LuYunResponse<ContractList>) {
    mYWCCostData.value = response.data
}
