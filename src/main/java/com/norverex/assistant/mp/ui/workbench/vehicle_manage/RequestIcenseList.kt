package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.IcenseListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Returns the repository response unchanged; callers decide between the update and error paths.
 */
suspend fun VehicleViewModel.requestIcenseList(name: String): LuYunResponse<IcenseListData> {

    return repository.checkProcessIcenseList(name)
}
