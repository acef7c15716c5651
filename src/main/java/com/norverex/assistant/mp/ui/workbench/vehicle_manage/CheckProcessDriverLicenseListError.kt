package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverLicenseListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Publishes the error description of a failed list request.
 */
class CheckProcessDriverLicenseListError(
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<DriverLicenseListData>
) {
    operator fun invoke() {
        // errMsg is also set by the updata and update error handlers, so observers cannot tell
        // which request failed.
        viewModel.errMsg.value = resultDetails.error_description
    }
}
