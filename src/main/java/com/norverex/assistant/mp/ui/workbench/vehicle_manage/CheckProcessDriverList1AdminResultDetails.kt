package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.AdminDriverBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Returns the repository response unchanged and updates no LiveData, so callers handle both data
 * and errors.
 */
suspend fun VehicleViewModel.checkProcessDriverList1AdminResultDetails(
    name: String,
    page: Int,
    driverType: String,
    type: String
): LuYunResponse<AdminDriverBeanData> {
    return repository.checkProcessDriverList1Admin(name,page,driverType,type)
}
