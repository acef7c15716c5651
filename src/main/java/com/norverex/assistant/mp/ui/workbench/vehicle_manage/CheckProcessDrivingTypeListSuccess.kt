package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DrivingTypeListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun checkProcessDrivingTypeListSuccess(
    viewModel: VehicleViewModel,
    resultDetails: LuYunResponse<DrivingTypeListData?>,
){
    // Stored without checks, so a null data replaces the earlier type list.
    viewModel.mDrivingTypeListData.value=resultDetails.data
}
