package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun VehicleViewModel.checkProcessDriverLicenseDetailsFlagData(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    // Targets mDriverLicenseDetailData, not mDriverLicenseDetailData1, storing the data as
    // received.
    mDriverLicenseDetailData.value = resultDetails.data

}
