package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.IcenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Passes the repository response for this id through as is, with no error check.
 */
suspend fun VehicleViewModel.requestIcenseDetails(id: String): LuYunResponse<IcenseDetailData> {

    return repository.checkProcessIcenseDetails(id)
}
