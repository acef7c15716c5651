package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Suspends; the caller decides whether the returned response counts as success.
 */
suspend fun VehicleViewModel.checkProcessDriverLicenseDetails1ResultDetails(id: String): LuYunResponse<DriverLicenseDetailData> = repository.checkProcessDriverLicenseDetails1(id)
