/*
 * Forwards classificationId to the repository's stock check and returns its response; nothing is
 * stored.
 */
package com.norverex.assistant.mp.ui.home.fuel

import com.norverex.assistant.mp.data.datas.FuelStockData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun FuelViewModel.checkProcessStockResult(classificationId: String): LuYunResponse<FuelStockData> = repository.checkProcessStock(classificationId)
