package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.AdminDriverBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun VehicleViewModel.applyAdminDriverListResult(response: LuYunResponse<AdminDriverBeanData>) {
    // The admin list goes into its own field, leaving mDriverListData and mDriverListData1
    // unchanged.
    mDriverListDataAdmin.value = response.data
}
