/*
 * Wraps a badge-count lookup for one category as a suspendable call on the view model's
 * repositoryInspect, and returns the response unchanged.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.origin.LuYunResponse

class BadgeRequest(private val model: FuelViewModel, private val category: String) {
    /**
     * Being a suspend operator, an instance is run as request() from a coroutine; the response is
     * returned without checking it.
     */
    suspend operator fun invoke(): LuYunResponse<List<ClaimCategoryCount>> {
        return model.repositoryInspect.checkProcessBadge(category)
    }
}
