package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CarPh
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun checkCarPhError(viewModel: VehicleViewModel, resultDetails: LuYunResponse<List<CarPh>>) {
    // Only error_description is kept; the same errMsg also receives team and type errors.
    viewModel.errMsg.value = resultDetails.error_description

}
