/*
 * Suspends while the repository loads the contract text list; it takes no arguments and returns
 * the response unchanged.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessContractData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.queryContractTextListResponse(): LuYunResponse<BusinessContractData> {
    return repository.queryContractTextList()
}
