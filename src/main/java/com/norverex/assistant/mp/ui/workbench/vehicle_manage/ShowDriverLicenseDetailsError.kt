package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 显示接口返回的错误信息
 */
internal fun VehicleViewModel.showDriverLicenseDetailsError(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    // Only the error description is kept, and the detail data already stored is left in place.
    errMsg.value = resultDetails.error_description
}
