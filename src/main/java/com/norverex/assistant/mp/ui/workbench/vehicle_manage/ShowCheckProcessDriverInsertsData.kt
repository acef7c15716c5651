package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 保存接口返回的数据
 */
internal fun VehicleViewModel.showCheckProcessDriverInsertsData(resultDetails: LuYunResponse<Any>) {
    // The data is stored unchecked, so the caller must already have confirmed success.
    mInsertDriver1.value = resultDetails.data
}
