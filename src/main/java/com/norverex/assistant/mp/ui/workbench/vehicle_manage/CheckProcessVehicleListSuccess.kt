package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.VehicleListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Stores data as received; no success flag is checked here.
 */
fun VehicleViewModel.checkProcessVehicleListSuccess(resultDetails: LuYunResponse<VehicleListData>) {
        mVehicleListData.value = resultDetails.data
    }
