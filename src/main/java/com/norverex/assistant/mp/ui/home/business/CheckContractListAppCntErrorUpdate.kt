/*
 * Writes a contract-count response's error_description into errMsg, which the change-item and
 * address-list error updaters overwrite too, so only the latest message remains.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ContractListAppCntData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 更新错误信息
 */
internal class CheckContractListAppCntErrorUpdate constructor(
    private val viewModel: BusinessViewModel,
    private val customResponse: LuYunResponse<ContractListAppCntData>
) {

     operator fun invoke() {
        viewModel.errMsg.value = this.customResponse.error_description

    }

}
