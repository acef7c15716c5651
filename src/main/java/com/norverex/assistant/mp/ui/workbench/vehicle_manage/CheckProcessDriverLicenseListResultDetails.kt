package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DriverLicenseListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Loads one page of the driver license list filtered by [name].
 */
class CheckProcessDriverLicenseListResultDetails(
    private val viewModel: VehicleViewModel,
    private val name: String,
    private val page: Int
) {
    /**
     * Name and page are passed through unchanged; no page range or empty-name check happens here.
     */
    suspend operator fun invoke(): LuYunResponse<DriverLicenseListData> =
      viewModel.repository.checkProcessDriverLicenseList(name, page)
}
