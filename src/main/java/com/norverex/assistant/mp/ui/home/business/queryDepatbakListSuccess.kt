/*
 * Stores a successful queryDepatbakList response's BusinessBackStatsData list in
 * mListBusinessBackStatsData, replacing the previous list.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessBackStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.queryDepatbakListSuccess(detailResponse: LuYunResponse<List<BusinessBackStatsData>>) {
    mListBusinessBackStatsData.value = detailResponse.data
}
