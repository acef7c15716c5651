/*
 * Suspends while the model's repository runs checkProcessInspectBadge, then hands the wrapped
 * ClaimCategoryCount response back unchanged.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.ClaimCategoryCount
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun fetchInspectBadgeResult(model: InspectViewModel): LuYunResponse<ClaimCategoryCount> {
    return model.repository.checkProcessInspectBadge()
}
