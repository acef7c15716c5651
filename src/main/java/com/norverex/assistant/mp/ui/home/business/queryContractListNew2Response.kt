/*
 * Suspends while the repository fetches the contract list, passing size, current and status
 * through unchanged and in that order.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ContractList
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.queryContractListNew2Response(size:Int, current:Int,status:String): LuYunResponse<ContractList> {
    return repository.queryContractList(size,current,status)
}
