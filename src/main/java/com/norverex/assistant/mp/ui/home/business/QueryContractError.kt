/*
 * Puts the error description of a contract detail response into the view model's errMsg; the
 * response's data is not read.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DispatchContractDetail
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class QueryContractError(
    private val model: BusinessViewModel,
    private val contractResponse: LuYunResponse<List<DispatchContractDetail>>
) {
    operator fun invoke() {
        model.errMsg.value = contractResponse.error_description
    }
}
