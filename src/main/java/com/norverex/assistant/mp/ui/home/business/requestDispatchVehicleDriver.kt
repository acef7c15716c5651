/*
 * Loads a department's dispatch-vehicle drivers through repositorySecurity rather than repository,
 * and returns that response as is.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DispatchVehicleDriverDept
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun BusinessViewModel.requestDispatchVehicleDriver(deptId: kotlin.String): LuYunResponse<List<DispatchVehicleDriverDept>> =
    repositorySecurity.dispatchVehicleDriver(deptId)
