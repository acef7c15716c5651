package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.VehicleOtherPermitData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Fetches a single permit by id. The response is returned unchecked.
 */
suspend fun checkProcessOtherVehicleDetailDataResultDetails(model: VehicleViewModel, id: String): LuYunResponse<VehicleOtherPermitData> {
    return model.repository.checkProcessOtherVehicleDetailData(id)
}
