package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.KcpdMainBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class KcpdMainUpdate(
    private val viewModel: TyreViewModel,
    private val resultDetails: LuYunResponse<KcpdMainBean>
) {
    /**
     * Writes the payload as-is, replacing any earlier value. No success check happens here.
     */
    suspend operator fun invoke() {
        viewModel.mKcpdMain.value = resultDetails.data
    }
}
