package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CustomerListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Both `search` and `current` are forwarded unchanged, with no trimming or validation.
 */
suspend fun VehicleViewModel.checkProcessCustomerListResultDetails(
    search: String, current: Int
): LuYunResponse<CustomerListData> {
    return repository.checkProcessCustomerList(search, current)
}
