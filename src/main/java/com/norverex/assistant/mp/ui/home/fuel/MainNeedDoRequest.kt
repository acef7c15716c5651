/*
 * Runs a main-data query with three non-null filters through the view model's repository.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.FuelMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class MainNeedDoRequest(
    private val model: FuelViewModel,
    private val type: String,
    private val deptId: String,
    private val vehicleId: String

) {
    /**
     * Unlike FuelMainRequest, this sends no userId and calls checkProcessMain rather than
     * checkProcessFuelMain.
     */
    suspend operator fun invoke(): LuYunResponse<FuelMainData> {
        return model.repository.checkProcessMain(type, deptId, vehicleId)
    }
}
