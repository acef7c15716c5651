package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only error_description reaches errMsg; the response data is not used here.
 */
fun VehicleViewModel.checkProcessVehicleUptateError(resultDetails: LuYunResponse<*>) {
            errMsg.value = resultDetails.error_description
        }
