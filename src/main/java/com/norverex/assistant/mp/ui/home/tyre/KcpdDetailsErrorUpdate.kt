package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.KcpdDetailsBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class KcpdDetailsErrorUpdate(
    private val viewModel: TyreViewModel,
    private val resultDetails: LuYunResponse<KcpdDetailsBean>
) {
    /**
     * Shares errMsg with the other error updates, so this replaces any message already shown.
     */
    suspend operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}
