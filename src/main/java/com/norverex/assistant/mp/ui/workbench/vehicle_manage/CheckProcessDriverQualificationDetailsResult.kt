package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only fetches; pair it with the detail and error setters to publish the result.
 */
suspend fun VehicleViewModel.checkProcessDriverQualificationDetailsResult(id: String): LuYunResponse<DriverLicenseDetailData> {
    return repository.checkProcessDriverQualificationDetails(id)
}
