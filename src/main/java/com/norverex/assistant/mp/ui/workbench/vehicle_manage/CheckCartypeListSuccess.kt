package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CarType
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 车辆类型
 */
internal fun checkCartypeListSuccess(viewModel: VehicleViewModel, resultDetails: LuYunResponse<List<CarType>>) {
    // Replaces the stored type list with whatever data the response carries.
    viewModel.mCarTypeList.value = resultDetails.data
}
