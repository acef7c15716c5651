package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only error_description reaches errMsg; any data in the response is dropped.
 */
fun VehicleViewModel.applyCheckDriverLicenseOcr2Error(resultDetails: LuYunResponse<out Any?>) {
    errMsg.value = resultDetails.error_description
}
