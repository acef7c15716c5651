/*
 * Stores the response's data in mInsuraDetailData without checking for an error or null data.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.InsuraDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.showInsuraDetail(response: LuYunResponse<InsuraDetailData>) {
    mInsuraDetailData.value = response.data
}
