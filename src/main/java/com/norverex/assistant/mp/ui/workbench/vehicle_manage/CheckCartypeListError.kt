package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CarType
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun checkCartypeListError(viewModel: VehicleViewModel, resultDetails: LuYunResponse<List<CarType>>) {
    // Response data is ignored here; only the description reaches errMsg.
    viewModel.errMsg.value=resultDetails.error_description
}
