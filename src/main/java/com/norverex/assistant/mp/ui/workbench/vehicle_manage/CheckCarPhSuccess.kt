package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CarPh
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 车牌查询回调
 */
internal fun checkCarPhSuccess(viewModel: VehicleViewModel, resultDetails: LuYunResponse<List<CarPh>>) {
    // Replaces any earlier plate list; data is stored without null checks.
    viewModel.mCarPh.value = resultDetails.data
}
