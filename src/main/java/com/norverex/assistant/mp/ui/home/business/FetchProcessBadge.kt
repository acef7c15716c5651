/*
 * Fetches per-category claim counts from repositoryInspect, not repository, on the caller's
 * coroutine context with no dispatcher switch.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun BusinessViewModel.fetchProcessBadge(category: String): LuYunResponse<List<ClaimCategoryCount>> {
    return repositoryInspect.checkProcessBadge(category)
}
