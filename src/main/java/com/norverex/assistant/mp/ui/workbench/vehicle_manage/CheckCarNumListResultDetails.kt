package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CarNumData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Fetches the vehicle numbers for one deptId and returns the response unchanged.
 */
suspend fun VehicleViewModel.checkCarNumListResultDetails(deptId: String): LuYunResponse<CarNumData>{
    return repository.checkCarNumList(deptId)
}
