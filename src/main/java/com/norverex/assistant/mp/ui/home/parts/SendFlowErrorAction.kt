/*
 * Puts the error description of a failed procurement response into errMsg, the same field the
 * other error actions use.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsProcurementData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun PartsViewModel.sendFlowErrorAction(finallyResponse: LuYunResponse<PartsProcurementData>) {
    errMsg.value = finallyResponse.error_description
}
