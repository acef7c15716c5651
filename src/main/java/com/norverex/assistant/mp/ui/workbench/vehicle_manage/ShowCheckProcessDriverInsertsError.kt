package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 显示接口返回的错误信息
 */
internal fun VehicleViewModel.showCheckProcessDriverInsertsError(resultDetails: LuYunResponse<Any>) {
    // Shares errMsg with the other handlers, so a later error overwrites this message.
    errMsg.value = resultDetails.error_description
}
