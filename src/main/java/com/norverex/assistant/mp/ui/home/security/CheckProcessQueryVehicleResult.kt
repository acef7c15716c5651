/*
 * Passes name and deptId to repository.checkProcessQueryVehicle and returns the response
 * untouched; being suspend, it must run inside a coroutine.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.VehicleQueryData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun SecurityViewModel.checkProcessQueryVehicleResult(name: String?, deptId: String?): LuYunResponse<VehicleQueryData> = repository.checkProcessQueryVehicle(name,deptId)
