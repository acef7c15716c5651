package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CarTeam
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun checkCarTeamError(viewModel: VehicleViewModel, resultDetails: LuYunResponse<List<CarTeam>>) {
    // Writes the same errMsg field used by the plate and type queries.
    viewModel.errMsg.value = resultDetails.error_description
}
