package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CustomerListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Replaces the held list value outright rather than appending a page.
 */
fun VehicleViewModel.checkProcessCustomerListSuccess(resultDetails: LuYunResponse<CustomerListData>) {
    mCustomerListData.value = resultDetails.data
}
