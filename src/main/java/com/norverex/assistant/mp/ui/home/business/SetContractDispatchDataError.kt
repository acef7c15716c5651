/*
 * Takes a dispatch-data response and copies its error_description into errMsg.value; the data part
 * of the response is ignored.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ContractDispatchData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun BusinessViewModel.setContractDispatchDataError(
    customResponse: LuYunResponse<List<ContractDispatchData>>
) {
    errMsg.value = customResponse.error_description
}
