package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.VehicleOtherPermitData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Returns the raw response unchecked, so callers choose the success or error handler.
 */
suspend fun checkProcessOtherVehicleDataResultDetails(model: VehicleViewModel, vehicleId: String): LuYunResponse<MutableList<VehicleOtherPermitData>> {
    return model.repository.checkProcessOtherVehicleData(vehicleId)
}
