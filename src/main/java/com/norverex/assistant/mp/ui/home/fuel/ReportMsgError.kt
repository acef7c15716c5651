/*
 * Copies error_description from an InspectNeedDoBean response into errMsg, replacing any earlier
 * message; the payload is not read.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.InspectNeedDoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

private fun FuelViewModel.reportMsgError(finallyResponse: LuYunResponse<InspectNeedDoBean>) {
    errMsg.value = finallyResponse.error_description
}
