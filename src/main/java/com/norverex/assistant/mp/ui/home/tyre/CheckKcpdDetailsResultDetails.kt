package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.KcpdDetailsBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckKcpdDetailsResultDetails(
    private val viewModel: TyreViewModel,
    private val id: String
) {
    /**
     * The id is passed through unvalidated, so an empty or unknown id reaches the repository as
     * given.
     */
    suspend operator fun invoke(): LuYunResponse<KcpdDetailsBean> {
        return viewModel.repository.checkKcpdDetails(id)
    }
}
