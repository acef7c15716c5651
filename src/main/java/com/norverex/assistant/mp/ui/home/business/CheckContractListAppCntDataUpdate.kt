/*
 * Copies the data payload of a contract-count response into the view model's
 * mContractListAppCntData, replacing its earlier value; it takes the response type
 * CheckContractListAppCntRequest returns.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ContractListAppCntData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 更新合同数量数据
 */
internal class CheckContractListAppCntDataUpdate constructor(
    private val viewModel: BusinessViewModel,
    private val customResponse: LuYunResponse<ContractListAppCntData>
) {

     operator fun invoke() {
        viewModel.mContractListAppCntData.value = this.customResponse.data

    }

}
