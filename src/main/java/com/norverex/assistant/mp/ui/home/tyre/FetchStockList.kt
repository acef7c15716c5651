package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.StockBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Returns the raw response without setting state; the caller decides success or error.
 */
suspend fun TyreViewModel.fetchStockList(time: String): LuYunResponse<List<StockBean>> {
    return repository.checkStockList(time)
}
