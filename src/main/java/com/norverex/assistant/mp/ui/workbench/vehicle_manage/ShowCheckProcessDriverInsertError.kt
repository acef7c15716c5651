package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 显示接口返回的错误信息
 */
internal fun VehicleViewModel.showCheckProcessDriverInsertError(resultDetails: LuYunResponse<Any>) {
    // Every error handler here writes the same errMsg, so the newest failure replaces any earlier
    // message.
    errMsg.value = resultDetails.error_description
}
