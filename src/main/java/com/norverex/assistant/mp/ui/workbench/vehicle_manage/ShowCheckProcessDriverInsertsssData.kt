package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 保存接口返回的数据
 */
internal fun VehicleViewModel.showCheckProcessDriverInsertsssData(resultDetails: LuYunResponse<Any>) {
    // Writes mInsertDriver1s, not mInsertDriver1, which keeps observers of the two requests
    // separate.
    mInsertDriver1s.value = resultDetails.data
}
