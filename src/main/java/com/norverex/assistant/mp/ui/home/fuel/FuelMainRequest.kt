/*
 * Holds the four filters for a fuel main-data query and sends them, when invoked, to the view
 * model's repository.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.FuelMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class FuelMainRequest(
    private val model: FuelViewModel,
    private val type: String?,
    private val deptId: String?,
    private val vehicleId: String?,
    private val userId: String?
) {
    /**
     * Each filter may be null and is passed as is; any handling of null is left to
     * checkProcessFuelMain.
     */
    suspend operator fun invoke(): LuYunResponse<FuelMainData> {
        return model.repository.checkProcessFuelMain(type, deptId, vehicleId, userId)
    }
}
