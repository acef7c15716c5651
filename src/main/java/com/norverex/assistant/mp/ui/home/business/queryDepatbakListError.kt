/*
 * Copies error_description from a failed queryDepatbakList response into errMsg, overwriting
 * whatever message it held.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.BusinessBackStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.queryDepatbakListError(detailResponse: LuYunResponse<List<BusinessBackStatsData>>) {
    errMsg.value = detailResponse.error_description
}
