package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CarTeam
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 车队查询回调
 */
internal fun checkCarTeamSuccess(viewModel: VehicleViewModel, resultDetails: LuYunResponse<List<CarTeam>>) {
    // Overwrites the previous team list; empty data passes straight through.
    viewModel.mCarTeam.value = resultDetails.data
}
