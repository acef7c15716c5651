/*
 * Publishes the category-detail payload to mInspectCategoryDetail; only data is read, so the
 * response's error description is dropped here.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectCategoryDetail
import com.norverex.assistant.mp.data.origin.LuYunResponse

// part of InspectViewModel.checkProess
internal suspend fun InspectViewModel.applyInspectCategoryDetail(resultDetails: LuYunResponse<InspectCategoryDetail>) {
    mInspectCategoryDetail.value = resultDetails.data
}
