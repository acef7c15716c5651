package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverQualificationsListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Publishes only error_description and leaves the held list value unchanged.
 */
suspend fun VehicleViewModel.showListError(resultDetails: LuYunResponse<DriverQualificationsListData>) {
    errMsg.value = resultDetails.error_description
}
