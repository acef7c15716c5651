/*
 * Asks the repository for the parts tree under id and returns the response without changing view
 * model state.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsTreeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

//查询配件树
internal suspend fun PartsViewModel.partsTreeRequest(
    id: String,
): LuYunResponse<out List<PartsTreeData>> {
    return repository.getPartsTree(id)
}
