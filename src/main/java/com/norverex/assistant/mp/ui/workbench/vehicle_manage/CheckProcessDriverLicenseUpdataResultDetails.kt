package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Sends the driver license updata request built from [map].
 */
class CheckProcessDriverLicenseUpdataResultDetails(
    private val viewModel: VehicleViewModel,
    private val map: HashMap<String, Any>
) {
    /**
     * The map is read when invoked rather than when constructed, so later changes to it are sent.
     */
    suspend operator fun invoke(): LuYunResponse<*> =
      viewModel.repository.checkProcessDriverLicenseUpdata(viewModel.mapToRequestBody2(map))
}
