package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.AdminVehicleBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Feeds mAdminVehicleBean, not the mVehicleListData that checkProcessVehicleListSuccess sets.
 */
fun VehicleViewModel.checkProcessVehicleListNewSuccess(resultDetails: LuYunResponse<AdminVehicleBeanData>) {
        mAdminVehicleBean.value = resultDetails.data
    }
