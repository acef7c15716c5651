/*
 * Fetches the inspection badge counts through the view model's repositoryInspect and passes the
 * response back unchanged to a suspending caller.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.origin.LuYunResponse

class ProcessInspectBadgeRequest(
    private val viewModel: BusinessViewModel
) {
    suspend fun request(): LuYunResponse<ClaimCategoryCount> =
        viewModel.repositoryInspect.checkProcessInspectBadge()
}
