package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class SetBadgeError(
    private val viewModel: TyreViewModel,
    private val result: LuYunResponse<out List<ClaimCategoryCount>>
) {
    operator fun invoke() {
        // Reports error_description through the shared errMsg and leaves the badges unchanged.
        viewModel.errMsg.value = result.error_description
    }
}
