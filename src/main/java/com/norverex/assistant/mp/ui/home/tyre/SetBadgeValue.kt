package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class SetBadgeValue(
    private val viewModel: TyreViewModel,
    private val result: LuYunResponse<out List<ClaimCategoryCount>>
) {
    operator fun invoke() {
        // Overwrites the previous badge list with this response's data, without filtering.
        viewModel.mBadgeBean.value = result.data
    }
}
