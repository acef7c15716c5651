package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverQualificationsListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Replaces the held list value, so a later page overwrites an earlier one here.
 */
suspend fun VehicleViewModel.showListData(resultDetails: LuYunResponse<DriverQualificationsListData>) {
    mDriverQualificationsListData.value = resultDetails.data
}
