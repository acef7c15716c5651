package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.FuelStockData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Suspends until the repository returns the stock for classificationId.
 */
internal suspend fun TyreViewModel.fetchFuelStock(classificationId: String): LuYunResponse<FuelStockData> =
    repository.checkProcessStock(classificationId)
