package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverQualificationsListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Name and page pass through unchanged, with no range check on page here.
 */
suspend fun VehicleViewModel.fetchDriverQualificationList(name:String,page:Int): LuYunResponse<DriverQualificationsListData> {
    return repository.checkProcessDriverQualificationList(name, page)
}
