/*
 * Suspends while the repository loads the material tree as a list, returning the wrapped response
 * unchanged.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsTreeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun PartsViewModel.fetchMaterialTree(): LuYunResponse<out List<PartsTreeData>> {
    return repository.getMaterialTree()
}
