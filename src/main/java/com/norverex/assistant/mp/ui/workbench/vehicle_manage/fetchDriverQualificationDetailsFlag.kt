package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Passes id and flag straight through and returns the raw response without publishing it.
 */
suspend fun VehicleViewModel.fetchDriverQualificationDetailsFlag(id:String,flag:String): LuYunResponse<DriverLicenseDetailData> {
    return repository.checkProcessDriverQualificationDetails_flag(id, flag)
}
