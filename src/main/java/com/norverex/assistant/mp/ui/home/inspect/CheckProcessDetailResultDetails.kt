/*
 * Fetches an inspection category's details by id from the view model's repository and returns the
 * response unchanged.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectCategoryDetail
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun InspectViewModel.checkProcessDetailResultDetails(id: String): LuYunResponse<InspectCategoryDetail> {
    return repository.checkProcessDetails(id)
}
