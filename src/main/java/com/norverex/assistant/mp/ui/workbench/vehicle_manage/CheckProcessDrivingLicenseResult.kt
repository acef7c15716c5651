package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Suspends until the repository call returns; jsonData is passed through mapToRequestBody2 first.
 */
suspend fun checkProcessDrivingLicenseResult(
    viewModel: VehicleViewModel,
    jsonData:HashMap<String, String>,
): LuYunResponse<Any?> {
    return viewModel.repository.checkProcessDrivingLicense(viewModel.mapToRequestBody2(jsonData))
}
