package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.AdminDriverBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun VehicleViewModel.applyAdminDriverListError(response: LuYunResponse<AdminDriverBeanData>) {
    // Writes the same errMsg as the non-admin driver list error appliers.
    errMsg.value = response.error_description
}
