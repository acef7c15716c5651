package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CarType
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun checkCartypeListResultDetails(viewModel: VehicleViewModel): LuYunResponse<List<CarType>> {
    // No parameters are passed; the response is returned unchanged.
    return viewModel.repository.checkCartypeList()
}
