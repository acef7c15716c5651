package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Passes id and flag through, in that order, to checkProcessDriverLicenseDetails_flag.
 */
suspend fun VehicleViewModel.checkProcessDriverLicenseDetailsFlagResultDetails(id: String, flag: String): LuYunResponse<DriverLicenseDetailData> = repository.checkProcessDriverLicenseDetails_flag(id,flag)
