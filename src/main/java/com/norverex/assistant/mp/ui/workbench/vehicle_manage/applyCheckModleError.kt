package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.SecondOcrData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * On failure mInsert5 is left as it was; only errMsg changes.
 */
fun VehicleViewModel.applyCheckModleError(resultDetails: LuYunResponse<SecondOcrData>) {
    errMsg.value = resultDetails.error_description
}
