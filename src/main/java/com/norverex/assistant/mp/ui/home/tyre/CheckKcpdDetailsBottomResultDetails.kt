package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.KcpdDetailsBottomBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckKcpdDetailsBottomResultDetails(
    private val viewModel: TyreViewModel,
    private val id: String
) {
    /**
     * Takes the same kind of id as CheckKcpdDetailsResultDetails but calls checkKcpdDetailsBottom,
     * and does no validation.
     */
    suspend operator fun invoke(): LuYunResponse<KcpdDetailsBottomBean> {
        return viewModel.repository.checkKcpdDetailsBottom(id)
    }
}
