/*
 * Shows a failed dispatch customer query by copying its error_description into errMsg.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DispatchCustomDetail
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.applyDispatchDetailError(finallyResponse: LuYunResponse<List<DispatchCustomDetail>>) {
    errMsg.value = finallyResponse.error_description
}
