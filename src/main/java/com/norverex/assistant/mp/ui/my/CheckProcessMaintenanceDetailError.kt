/*
 * Sets errMsg from the error_description of a failed maintenance detail response, so the failure
 * text reaches observers of errMsg.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.MaintainDetailListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckProcessMaintenanceDetailError(
    private val model: MyFragViewModel,
    private val response: LuYunResponse<MaintainDetailListData>
) {
    operator fun invoke() {
        model.errMsg.value = response.error_description
    }
}
