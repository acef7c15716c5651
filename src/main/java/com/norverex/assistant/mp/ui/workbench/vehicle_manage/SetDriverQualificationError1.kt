package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Leaves mDriverQualificationDetailData1 as it was; only errMsg changes.
 */
fun VehicleViewModel.setDriverQualificationError1(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    errMsg.value = resultDetails.error_description
}
