package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun VehicleViewModel.checkProcessDriverLicenseDetails1Error(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    // Only the error description is kept; the response data is ignored here.
    errMsg.value = resultDetails.error_description
}
