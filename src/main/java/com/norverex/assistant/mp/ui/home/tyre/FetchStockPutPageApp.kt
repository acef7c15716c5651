package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.StockPutBottom
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun TyreViewModel.fetchStockPutPageApp(page: Int, time: String): LuYunResponse<StockPutBottom> {
    // Page size is fixed at 20, and callers choose only the page and time.
    return repository.checkStockPutPageApp(20, page, time)
}
