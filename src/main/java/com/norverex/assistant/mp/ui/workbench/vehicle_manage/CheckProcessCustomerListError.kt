package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CustomerListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Uses the same errMsg as the insert and update failures.
 */
fun VehicleViewModel.checkProcessCustomerListError(resultDetails: LuYunResponse<CustomerListData>) {
    errMsg.value = resultDetails.error_description
}
