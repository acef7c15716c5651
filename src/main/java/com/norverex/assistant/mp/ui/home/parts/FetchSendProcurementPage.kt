/*
 * Suspending call that asks the view model's repository for one page of the procurement send list
 * and returns its response as is.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsProcurementData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun PartsViewModel.fetchSendProcurementPage(page: Int): LuYunResponse<PartsProcurementData> =
    repository.getPartsProcurementSendList(page)
