/*
 * Puts the list carried by the response into mBusinessBackStatsData on the view model, replacing
 * the value it held before.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessBackStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun queryBackStatsDataByCustomSuccess(
    model: BusinessViewModel,
    customResponse: LuYunResponse<List<BusinessBackStatsData>>
) {
    model.mBusinessBackStatsData.value = customResponse.data
}
