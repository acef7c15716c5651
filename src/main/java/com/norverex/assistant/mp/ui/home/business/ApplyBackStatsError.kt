/*
 * Writes the response's error description to the shared errMsg field, so the latest error from any
 * handler wins.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessBackStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.applyBackStatsError(customResponse: LuYunResponse<List<BusinessBackStatsData>>) {
    errMsg.value = customResponse.error_description
}
