/*
 * Copies only the use-flow response's error_description into the view model's errMsg, replacing
 * any earlier message.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsUseFlowData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun PartsViewModel.setDoneFlowError(finallyResponse: LuYunResponse<PartsUseFlowData>) {
    errMsg.value = finallyResponse.error_description
}
