/*
 * Does the same as showCaptainStaseErrorCC, so the response's error_description becomes errMsg's
 * value, which the other error functions also write.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectCaptainStaseData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun InspectViewModel.showCaptainStaseErrorRI(flowResponse: LuYunResponse<InspectCaptainStaseData>) {
    errMsg.value = flowResponse.error_description
}
