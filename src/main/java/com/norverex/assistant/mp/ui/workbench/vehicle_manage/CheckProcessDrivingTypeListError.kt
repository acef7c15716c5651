package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DrivingTypeListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun checkProcessDrivingTypeListError(
    viewModel: VehicleViewModel,
    resultDetails: LuYunResponse<DrivingTypeListData?>,
){
    // errMsg is shared with the other handlers, so the latest failure wins.
    viewModel.errMsg.value= resultDetails.error_description
}
