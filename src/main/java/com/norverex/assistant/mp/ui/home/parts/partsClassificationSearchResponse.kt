/*
 * Fetches the parts list under the given parent id from the view model's repository, suspending
 * until the response returns.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartSelectData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun partsClassificationSearchResponse(
    model: PartsViewModel,
    parentId: String
): LuYunResponse<MutableList<PartSelectData>> {
    return model.repository.getPartsClassificationSearch(parentId)
}
