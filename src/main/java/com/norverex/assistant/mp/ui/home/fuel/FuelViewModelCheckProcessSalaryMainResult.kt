/*
 * Sends time, deptId and vehicleId to the repository's salary check and returns its response
 * without storing anything.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.SalaryMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun FuelViewModel.checkProcessSalaryMainResult(
    time: String,
    deptId: String,
    vehicleId: String,
): LuYunResponse<SalaryMainData> = repository.checkProcessSalaryMain(time, deptId, vehicleId)
