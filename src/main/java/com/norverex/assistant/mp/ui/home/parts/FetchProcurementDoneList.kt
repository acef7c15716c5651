/*
 * Suspends while the repository loads the given page of done procurement records, returning the
 * wrapped response unchanged.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsProcurementData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun PartsViewModel.fetchProcurementDoneList(page: Int): LuYunResponse<PartsProcurementData> {
    return repository.getPartsProcurementDoneList(page)
}
