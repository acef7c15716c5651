package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverOcrData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Overwrites any earlier OCR result with this response's data.
 */
internal fun VehicleViewModel.showDriverOcr(resultDetails: LuYunResponse<DriverOcrData>) {
    mDriverOcrData.value = resultDetails.data
}
