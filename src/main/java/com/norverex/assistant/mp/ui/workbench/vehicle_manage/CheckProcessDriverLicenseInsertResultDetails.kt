package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Sends the driver license insert request built from [map].
 */
class CheckProcessDriverLicenseInsertResultDetails (
    private val viewModel: VehicleViewModel,
    private val map: HashMap<String, Any>
) {
    /**
     * The map is converted only when invoked, so entries changed on the same map before then are
     * sent.
     */
    suspend operator fun invoke(): LuYunResponse<*> =
      viewModel.repository.checkProcessDriverLicenseInsert(viewModel.mapToRequestBody2(map))
}
