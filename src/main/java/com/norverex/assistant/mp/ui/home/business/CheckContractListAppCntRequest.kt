/*
 * Fetches the contract count from the view model's repository as one suspend call with no
 * arguments, returning the response unchanged for the caller to inspect.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ContractListAppCntData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 请求合同数量
 */
internal class CheckContractListAppCntRequest constructor(
    private val viewModel: BusinessViewModel
) {

     suspend operator fun invoke(): LuYunResponse<ContractListAppCntData> {

        return viewModel.repository.checkContractListAppCnt()

    }

}
