package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun VehicleViewModel.checkProcessDriverLicenseDetailsFlagError(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    // Shares errMsg with the other error handlers, so the latest failure wins.
    errMsg.value = resultDetails.error_description
}
