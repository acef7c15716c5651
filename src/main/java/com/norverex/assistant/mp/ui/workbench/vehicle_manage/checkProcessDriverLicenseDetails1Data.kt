package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun VehicleViewModel.checkProcessDriverLicenseDetails1Data(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    // Writes mDriverLicenseDetailData1, a separate field from the flag variant's
    // mDriverLicenseDetailData.
    mDriverLicenseDetailData1.value = resultDetails.data

}
