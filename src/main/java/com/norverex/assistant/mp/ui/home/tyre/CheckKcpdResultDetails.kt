package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.KcpdMainBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckKcpdResultDetails(
    private val viewModel: TyreViewModel
) {
    /**
     * Returns the response unchanged. Publishing it is left to KcpdMainUpdate or KcpdErrorUpdate.
     */
    suspend operator fun invoke(): LuYunResponse<KcpdMainBean> {
        return viewModel.repository.checkKcpd()
    }
}
