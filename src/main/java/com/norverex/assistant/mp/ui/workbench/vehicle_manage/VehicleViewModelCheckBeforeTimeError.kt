package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.BeforeTime
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Copies only error_description into errMsg; the response's data is ignored here.
 */
internal fun showBeforeTimeError(model: VehicleViewModel, response: LuYunResponse<BeforeTime>) {
    model.errMsg.value = response.error_description
}
