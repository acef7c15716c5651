package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.IcenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 行驶证详情 错误处理
 */
private fun VehicleViewModel.showMyIcenseDetailsError(resultDetails: LuYunResponse<IcenseDetailData>) {
    // Writes the same errMsg as the vehicle and driving detail errors.
    errMsg.value = resultDetails.error_description
}
