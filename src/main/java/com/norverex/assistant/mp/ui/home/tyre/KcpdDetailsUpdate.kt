package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.KcpdDetailsBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class KcpdDetailsUpdate(
    private val viewModel: TyreViewModel,
    private val resultDetails: LuYunResponse<KcpdDetailsBean>
) {
    /**
     * Overwrites mKcpdDetailsBean with the payload without checking whether the call succeeded.
     */
    suspend operator fun invoke() {
        viewModel.mKcpdDetailsBean.value = resultDetails.data
    }
}
