package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Shares mDriverQualificationDetailData with the Flag variant, so whichever call runs later wins.
 */
fun VehicleViewModel.setDriverQualificationDetailData(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    mDriverQualificationDetailData.value = resultDetails.data
}
