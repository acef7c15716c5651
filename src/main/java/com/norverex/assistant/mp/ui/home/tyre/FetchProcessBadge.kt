package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class FetchProcessBadge(
    private val viewModel: TyreViewModel,
    private val category: String
) {
    suspend operator fun invoke(): LuYunResponse<out List<ClaimCategoryCount>> {
        // Uses repositoryInspect, not repository, and returns the response unchecked so callers
        // branch.
        return viewModel.repositoryInspect.checkProcessBadge(category)
    }
}
