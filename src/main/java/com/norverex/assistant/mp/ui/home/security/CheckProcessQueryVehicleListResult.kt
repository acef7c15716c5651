/*
 * Passes name, deptId, carType and queryScope unchanged to repository.checkProcessQueryVehicleList
 * and returns its response, with no error handling here.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun SecurityViewModel.checkProcessQueryVehicleListResult(name: String?, deptId: String?, carType: String?, queryScope: String?): LuYunResponse<List<Vel4>> = repository.checkProcessQueryVehicleList(name,deptId,carType,queryScope)
