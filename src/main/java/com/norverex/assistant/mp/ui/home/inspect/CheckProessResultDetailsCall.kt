/*
 * Looks up details through the repository with the given string as key and returns the
 * InspectCategoryDetail response unchanged.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectCategoryDetail
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectViewModel.checkProessResultDetailsCall(finallyResponse: String): LuYunResponse<InspectCategoryDetail> {
    return repository.checkProcessDetails(finallyResponse)
}
