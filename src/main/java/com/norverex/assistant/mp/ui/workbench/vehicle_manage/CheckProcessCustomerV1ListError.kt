package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CustomerListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Description:失败
 */
internal class CheckProcessCustomerV1ListError (
    private val viewModel: VehicleViewModel,
    private val resultDetails: LuYunResponse<CustomerListData>
) {
    operator fun invoke() {
        // Only the error text is published; mCustomerListData keeps whatever it held before.
        viewModel.errMsg.value = resultDetails.error_description
    }
}
