/*
 * Sets errMsg from the contract dispatch back response's error_description, sharing that one
 * message field with the back stats handlers.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ContractDispatchBackData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun queryContractDispatchBackDataError(
    model: BusinessViewModel,
    customResponse: LuYunResponse<List<ContractDispatchBackData>>
) {
    model.errMsg.value = customResponse.error_description
}
