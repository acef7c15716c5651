/*
 * Writes the receivable query's error_description into the view model's errMsg, the same field
 * every other failure handler shown here sets.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessBackStatsDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun queryBackStatsReceivableDataError(
    model: BusinessViewModel,
    customResponse: LuYunResponse<BusinessBackStatsDataBean>
) {
    model.errMsg.value = customResponse.error_description
}
