package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CustomerListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Description:成功
 */
internal class CheckProcessCustomerV1ListSuccess (
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<CustomerListData>
) {
    operator fun invoke() {
        // Overwrites the customer list with this response's data; earlier pages are not merged.
        viewModel.mCustomerListData.value = resultDetails.data
    }
}
