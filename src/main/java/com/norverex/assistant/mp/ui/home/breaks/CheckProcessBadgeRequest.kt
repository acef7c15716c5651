/*
 * Suspends while the view model's repository fetches claim-category counts for one category,
 * returning the wrapped response unchanged for the caller to inspect.
 */
package com.norverex.assistant.mp.ui.home.breaks

import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessBadgeRequest(
    private val model: BreakRuleViewModel,
    private val category: String
) {
    suspend operator fun invoke(): LuYunResponse<List<ClaimCategoryCount>> {
        return model.repository.checkProcessBadge("$category")
    }
}
