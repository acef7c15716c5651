package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.KcpdDetailsBottomBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class KcpdDetailsBottomUpdate(
    private val viewModel: TyreViewModel,
    private val resultDetails: LuYunResponse<KcpdDetailsBottomBean>
) {
    /**
     * Only mKcpdDetailsBottomBean changes. mKcpdDetailsBean stays as it was, so the two may come
     * from different responses.
     */
    suspend operator fun invoke() {
        viewModel.mKcpdDetailsBottomBean.value = resultDetails.data
    }
}
