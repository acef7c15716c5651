/*
 * Copies error_description from a detail response into errMsg, the same field the other error
 * handlers here write.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.InsuraDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.showInsuraDetailError(response: LuYunResponse<InsuraDetailData>) {
    errMsg.value = response.error_description
}
