/*
 * Copies a statistics response's error_description into errMsg, the same field that
 * publishSubmitError writes.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectCaptainStaseData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun InspectViewModel.publishFlowError(
        customResponse2: LuYunResponse<InspectCaptainStaseData>
) {
    errMsg.value = customResponse2.error_description
}
