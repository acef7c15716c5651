/*
 * Copies the response's error_description into the view model's errMsg, replacing whatever message
 * it held before this call.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessBackStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun queryBackStatsDataByCustomError(
    model: BusinessViewModel,
    customResponse: LuYunResponse<List<BusinessBackStatsData>>
) {
    model.errMsg.value = customResponse.error_description
}
