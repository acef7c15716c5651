package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.CustomerDetail
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Returns the repository response unchanged; the caller picks the show or error handler.
 */
internal suspend fun VehicleViewModel.fetchCustomerDetail(id: String): LuYunResponse<CustomerDetail> =
    repository.checkCustomerData(id)
