/*
 * Stores a dispatch-list response's data in queryBusinesscontrolDispatchList without checking its
 * code or error description.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DispatchList
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.setQueryBusinesscontrolDispatchList(detailResponse: LuYunResponse<DispatchList>) {
    queryBusinesscontrolDispatchList.value = detailResponse.data
}
