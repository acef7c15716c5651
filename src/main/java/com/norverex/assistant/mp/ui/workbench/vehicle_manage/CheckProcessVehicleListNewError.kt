package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.AdminVehicleBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * errMsg is shared by all handlers, so the latest failure overwrites earlier messages.
 */
fun VehicleViewModel.checkProcessVehicleListNewError(resultDetails: LuYunResponse<AdminVehicleBeanData>) {
        errMsg.value = resultDetails.error_description
    }
