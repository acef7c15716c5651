/*
 * Suspending FuelViewModel extension that asks repository.checkProcessMainNoCar for FuelMainData
 * by type and userId, with no vehicle, and returns the response unchanged.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.FuelMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun FuelViewModel.resultNeedDo(
    type: String,
    userId: String
): LuYunResponse<FuelMainData> {
    val checkProcessMain = repository.checkProcessMainNoCar(type, userId)
    return checkProcessMain
}
