package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverLicenseListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Publishes the loaded driver license list.
 */
class CheckProcessDriverLicenseListSuccess(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<DriverLicenseListData>
) {
    operator fun invoke() {
        // Each call replaces the published value with this page; earlier pages are not accumulated
        // here.
        viewModel.mDriverLicenseListData.value = resultDetails.data
    }
}
