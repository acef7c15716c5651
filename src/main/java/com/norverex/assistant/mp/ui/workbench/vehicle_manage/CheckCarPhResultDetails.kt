package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CarPh
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun checkCarPhResultDetails(viewModel: VehicleViewModel, typeCar: Int): LuYunResponse<List<CarPh>> {
    // Suspends on the repository call and returns its response unchecked.
    return viewModel.repository.checkCarPh(typeCar)
}
