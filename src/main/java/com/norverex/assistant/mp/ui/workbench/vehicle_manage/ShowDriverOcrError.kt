package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverOcrData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * mDriverOcrData keeps its previous value; only errMsg changes here.
 */
internal fun VehicleViewModel.showDriverOcrError(resultDetails: LuYunResponse<DriverOcrData>) {
    errMsg.value = resultDetails.error_description
}
