package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.SelectNameBean3
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Shares errMsg with the permit error handlers, so the latest error wins.
 */
fun showSelectNameBean3Error(model: VehicleViewModel, result: LuYunResponse<SelectNameBean3>) {
    model.errMsg.value = result.error_description
}
