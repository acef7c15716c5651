package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CarTeam
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun checkCarTeamResultDetails(viewModel: VehicleViewModel, id: String): LuYunResponse<List<CarTeam>> {
    // The id is forwarded as given; the response comes back unchecked.
    return viewModel.repository.checkCarTeam(id)
}
