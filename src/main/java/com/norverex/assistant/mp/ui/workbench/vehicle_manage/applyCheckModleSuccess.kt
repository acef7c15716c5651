package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.SecondOcrData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Overwrites any earlier mInsert5 value with this response's data.
 */
fun VehicleViewModel.applyCheckModleSuccess(resultDetails: LuYunResponse<SecondOcrData>) {
    mInsert5.value = resultDetails.data
}
