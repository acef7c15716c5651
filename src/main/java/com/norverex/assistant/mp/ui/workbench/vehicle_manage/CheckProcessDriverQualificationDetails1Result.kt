package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Uses repository.checkProcessDriverQualificationDetails1, not the unnumbered method, and returns
 * its response unchanged.
 */
suspend fun VehicleViewModel.checkProcessDriverQualificationDetails1Result(id: String): LuYunResponse<DriverLicenseDetailData> {
    return repository.checkProcessDriverQualificationDetails1(id)
}
