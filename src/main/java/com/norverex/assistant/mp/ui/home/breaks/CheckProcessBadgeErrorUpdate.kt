/*
 * Copies the error_description of a category-count response into the view model's errMsg value
 * when invoked; the response's data is ignored.
 */
package com.norverex.assistant.mp.ui.home.breaks

import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessBadgeErrorUpdate(
    private val model: BreakRuleViewModel,
    private val result: LuYunResponse<List<ClaimCategoryCount>>
) {
    operator fun invoke() {
         model.errMsg.value = result.error_description
    }
}
