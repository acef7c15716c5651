package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.KcpdDetailsBottomBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class KcpdDetailsBottomErrorUpdate(
    private val viewModel: TyreViewModel,
    private val resultDetails: LuYunResponse<KcpdDetailsBottomBean>
) {
    /**
     * Writes the same errMsg as the other error updates, so the last failure wins.
     */
    suspend operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}
