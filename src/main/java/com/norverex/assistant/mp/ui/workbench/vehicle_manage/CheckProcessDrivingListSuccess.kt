package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DrivingListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun checkProcessDrivingListSuccess(
    viewModel: VehicleViewModel,
    resultDetails: LuYunResponse<DrivingListData?>,
){
    // A null data replaces any earlier list held in mDrivingListData.
    viewModel.mDrivingListData.value=resultDetails.data
}
