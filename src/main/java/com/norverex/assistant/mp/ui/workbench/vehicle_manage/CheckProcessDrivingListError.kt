package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DrivingListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun checkProcessDrivingListError(
    viewModel: VehicleViewModel,
    resultDetails: LuYunResponse<DrivingListData?>,
){
    // Only errMsg is set; mDrivingListData keeps whatever it held before.
    viewModel.errMsg.value= resultDetails.error_description
}
