package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Same request shape as checkProcessDrivingLicenseResult, but calls
 * checkProcessDrivingLicenseUpdate instead.
 */
suspend fun checkProcessDrivingLicenseUpdateResult(
    viewModel: VehicleViewModel,
    jsonData:HashMap<String, String>,
): LuYunResponse<Any?> {
    return viewModel.repository.checkProcessDrivingLicenseUpdate(viewModel.mapToRequestBody2(jsonData))
}
