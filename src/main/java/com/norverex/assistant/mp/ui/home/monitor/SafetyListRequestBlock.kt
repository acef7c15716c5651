/*
 * Requests one page of safety records for the given vehicle, user and alarm ids. It passes page,
 * vehicleId, userId and alarmId to the repository in that order, and invoking it suspends the
 * caller.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.RecordsMonitorSafetyData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class SafetyListRequestBlock(
    val viewModel: MonitorViewModel,
    val page: Int,
    val vehicleId: String,
    val userId: String,
    val alarmId: String
) {
    suspend operator fun invoke(): LuYunResponse<RecordsMonitorSafetyData> {
        return viewModel.repository.checkProcessSafetyList(page, vehicleId, userId, alarmId)
    }
}
