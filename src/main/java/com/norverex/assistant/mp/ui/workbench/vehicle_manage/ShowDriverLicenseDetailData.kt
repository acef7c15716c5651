package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 保存接口返回的驾驶证详情
 */
internal fun VehicleViewModel.showDriverLicenseDetailData(resultDetails: LuYunResponse<DriverLicenseDetailData>) {
    // The details are stored as received, so observers see whatever the response carried.
    mDriverLicenseDetailData.value = resultDetails.data
}
