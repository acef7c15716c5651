package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.FuelMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Main data query keyed by user instead of vehicle; the response is returned unchecked.
 */
private suspend fun FuelViewModel.checkProcessMainNoCar(
    type: String,
    userId: String
): LuYunResponse<FuelMainData> {
    val checkProcessMain = repository.checkProcessMainNoCar(type, userId)
    return checkProcessMain
}
