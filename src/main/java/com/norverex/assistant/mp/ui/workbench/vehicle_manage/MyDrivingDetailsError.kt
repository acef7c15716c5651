package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DrivingDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 驾驶证详情 错误处理
 */
private fun VehicleViewModel.showMyDrivingDetailsError(resultDetails: LuYunResponse<DrivingDetailData>) {
    // Shared with the other detail errors, so the latest failure replaces earlier text.
    errMsg.value = resultDetails.error_description
}
