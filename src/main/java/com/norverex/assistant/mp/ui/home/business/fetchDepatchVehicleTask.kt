/*
 * Suspends while the repository loads dispatch vehicle tasks for a date and dispatch id, passes
 * the nullable isList flag through untouched, and returns the repository's response unchanged.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DepatchVehicleTask
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 获取派车任务
 */
suspend fun BusinessViewModel.fetchDepatchVehicleTask(
    isList: Int?,
    date: String,
    depatchVehicleId: String
): LuYunResponse<List<DepatchVehicleTask>> {
    return repository.getDepatchVehicleTask(isList, date, depatchVehicleId)
}
