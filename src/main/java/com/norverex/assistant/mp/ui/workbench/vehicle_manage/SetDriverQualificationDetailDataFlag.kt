package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Same target as setDriverQualificationDetailData; whichever runs last leaves its data.
 */
fun VehicleViewModel.setDriverQualificationDetailDataFlag(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    mDriverQualificationDetailData.value = resultDetails.data
}
