/*
 * Suspends while the repository loads the given page of done use-flow records, returning the
 * wrapped response unchanged.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsUseFlowData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun PartsViewModel.fetchFlowDoneList(page: Int): LuYunResponse<PartsUseFlowData> {
    return repository.getPartsUseFlowDoneList(page)
}
