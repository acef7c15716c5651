/*
 * Copies a captain stase response's error_description into errMsg, overwriting any earlier message
 * without reading the response data.
 */
package com.norverex.assistant.mp.ui.home.inspect

import com.norverex.assistant.mp.data.datas.InspectCaptainStaseData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun InspectViewModel.showCaptainStaseErrorCC(flowResponse: LuYunResponse<InspectCaptainStaseData>) {
    errMsg.value = flowResponse.error_description
}
