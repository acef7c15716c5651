/*
 * Puts the back statistics list from a response into mBusinessBackStatsData, replacing whatever
 * value it held before.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessBackStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.applyBackStatsData(customResponse: LuYunResponse<List<BusinessBackStatsData>>) {
    mBusinessBackStatsData.value = customResponse.data
}
