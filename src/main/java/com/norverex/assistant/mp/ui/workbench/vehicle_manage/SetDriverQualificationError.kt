package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * errMsg is shared by all three error setters, so the latest one overwrites the rest.
 */
fun VehicleViewModel.setDriverQualificationError(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    errMsg.value = resultDetails.error_description
}
