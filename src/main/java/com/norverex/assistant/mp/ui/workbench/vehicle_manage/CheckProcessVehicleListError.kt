package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.VehicleListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Publishes only error_description; the response data is ignored on this path.
 */
fun VehicleViewModel.checkProcessVehicleListError(resultDetails: LuYunResponse<VehicleListData>) {
        errMsg.value = resultDetails.error_description
    }
