/*
 * Fetches, by suspending on the view model's repository, one page of the bottom electronic list
 * for a date and vehicle.
 */
package com.norverex.assistant.mp.ui.home.breaks

import com.norverex.assistant.mp.data.datas.BreakBottomListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessBreakVehicleListRequest(
    private val model: BreakRuleViewModel,
    private val date: String,
    private val vehicleId: String,
    private val size: Int,
    private val current: Int
) {
    suspend operator fun invoke(): LuYunResponse<BreakBottomListData> {
        // The first and third arguments are null, and the order must match the repository's
        // signature, with size before current.
        return model.repository.queryBottomElectronicList(
            null,
            date,
            null,
            vehicleId,
            size,
            current
        )
    }
}
