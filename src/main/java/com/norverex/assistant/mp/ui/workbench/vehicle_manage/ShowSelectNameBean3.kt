package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.SelectNameBean3
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Replaces the current value. No error check happens here.
 */
fun showSelectNameBean3(model: VehicleViewModel, result: LuYunResponse<SelectNameBean3>) {
    model.mSelectNameBean3.value = result.data // 成功返回SelectNameBean3
}
