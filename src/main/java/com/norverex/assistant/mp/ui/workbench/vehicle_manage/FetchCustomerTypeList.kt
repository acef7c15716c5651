package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Suspends until the repository answers; the response is not checked for success here.
 */
internal suspend fun VehicleViewModel.fetchCustomerTypeList(): LuYunResponse<List<DictData>> =
    repository.checkCustomerTypeList()
