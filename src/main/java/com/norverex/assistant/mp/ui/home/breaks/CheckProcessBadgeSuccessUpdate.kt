/*
 * Publishes a category-count response's data list into the view model's mBadgeBean value when
 * invoked; error_description is not read.
 */
package com.norverex.assistant.mp.ui.home.breaks

import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessBadgeSuccessUpdate(
    private val model: BreakRuleViewModel,
    private val result: LuYunResponse<List<ClaimCategoryCount>>
) {
    operator fun invoke() {
        model.mBadgeBean.value = result.data
    }
}
