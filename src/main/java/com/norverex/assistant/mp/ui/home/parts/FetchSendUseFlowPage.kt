/*
 * Suspending call returning the repository's response for one page of the use-flow send list, as
 * is.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsUseFlowData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun PartsViewModel.fetchSendUseFlowPage(page: Int): LuYunResponse<PartsUseFlowData> =
    repository.getPartsUseFlowSendList(page)
