package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only errMsg changes; previously set detail data stays in place.
 */
fun VehicleViewModel.setDriverQualificationErrorFlag(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    errMsg.value = resultDetails.error_description
}
