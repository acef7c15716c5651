package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsUseFlowData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Fetches one page of the to-do use-flow list. It suspends, so it must be called from a coroutine.
 */
internal suspend fun PartsViewModel.fetchTodoUseFlowPage(page: Int): LuYunResponse<PartsUseFlowData> =
    repository.getPartsUseFlowTodoList(page)
