package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsProcurementData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Fetches one page of the to-do procurement list. The page number is forwarded as is.
 */
internal suspend fun PartsViewModel.fetchTodoProcurementPage(page: Int): LuYunResponse<PartsProcurementData> =
    repository.getPartsProcurementTodoList(page)
