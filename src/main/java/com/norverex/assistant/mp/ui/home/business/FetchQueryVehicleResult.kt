/*
 * Forwards a department id to the view model's repositorySecurity dispatch-vehicle check and
 * returns that response unchanged to a coroutine caller.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DispatchSelectVehicleData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun fetchQueryVehicleResult(
    viewModel: BusinessViewModel,
    deptId: String
): LuYunResponse<DispatchSelectVehicleData> {
    return viewModel.repositorySecurity.checkProcessDispatchVehicle(deptId)
}
