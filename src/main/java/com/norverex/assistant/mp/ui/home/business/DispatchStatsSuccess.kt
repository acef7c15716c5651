/*
 * Stores a response's dispatch stats list in mBusinessDispatchStatsData, replacing the previous
 * value even when data is null.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.applyDispatchStats(customResponse: LuYunResponse<List<BusinessDispatchStatsData>>) {
    mBusinessDispatchStatsData.value = customResponse.data
}
