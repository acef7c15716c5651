/*
 * Stores a successful contract list response's data in mCostData, overwriting whatever value it
 * held before.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ContractList
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.queryContractListNew2Success(response: LuYunResponse<ContractList>) {
    mCostData.value = response.data
}
