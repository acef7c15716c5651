/*
 * Copies a dispatch-list response's error description into errMsg, the same field the
 * contract-detail error uses.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DispatchList
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.setDispatchListError(detailResponse: LuYunResponse<DispatchList>) {
    errMsg.value = detailResponse.error_description
}
