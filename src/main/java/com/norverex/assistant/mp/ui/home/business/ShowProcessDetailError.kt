/*
 * Copies a process-detail response's error_description into the view model's errMsg value and
 * leaves the response data unread.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.ProcessEditorData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun BusinessViewModel.showProcessDetailError(
    finallyResponse: LuYunResponse<ProcessEditorData>
) {
    errMsg.value = finallyResponse.error_description
}
