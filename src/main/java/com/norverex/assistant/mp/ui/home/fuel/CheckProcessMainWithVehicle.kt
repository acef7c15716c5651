/*
 * Suspending FuelViewModel extension that fetches FuelMainData for a department and the vehicle
 * carried in an earlier SecurityChepaiBean response, returning the repository result unchanged.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.FuelMainData
import com.norverex.assistant.mp.data.datas.SecurityChepaiBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

private suspend fun FuelViewModel.checkProcessMainWithVehicle(
    type: String,
    deptId: String,
    checkProcessChepai: LuYunResponse<SecurityChepaiBean>
): LuYunResponse<FuelMainData> {
    // The vehicleId is read from the earlier response's data with no status check.
    val vehicleId = checkProcessChepai.data.vehicleId
    val checkProcessMain = repository.checkProcessMain(type, deptId, vehicleId)
    return checkProcessMain
}
