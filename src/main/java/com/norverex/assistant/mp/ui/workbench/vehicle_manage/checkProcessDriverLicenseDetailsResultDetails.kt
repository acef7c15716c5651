package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Suspends, so call it from a coroutine; returns the repository response unchanged.
 */
suspend fun VehicleViewModel.checkProcessDriverLicenseDetailsResultDetails(id: String): LuYunResponse<DriverLicenseDetailData> = repository.checkProcessDriverLicenseDetails(id)
