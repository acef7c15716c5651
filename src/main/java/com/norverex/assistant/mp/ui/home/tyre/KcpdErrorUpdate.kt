package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.KcpdMainBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class KcpdErrorUpdate(
    private val viewModel: TyreViewModel,
    private val resultDetails: LuYunResponse<KcpdMainBean>
) {
    /**
     * Every error update writes the same errMsg, so the latest failure overwrites earlier ones.
     */
    suspend operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}
