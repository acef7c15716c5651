package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Writes mDriverQualificationDetailData1, so the unnumbered detail data is left untouched.
 */
fun VehicleViewModel.setDriverQualificationDetailData1(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    mDriverQualificationDetailData1.value = resultDetails.data
}
