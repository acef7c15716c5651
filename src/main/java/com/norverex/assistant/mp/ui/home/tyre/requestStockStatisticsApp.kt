package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.StockPutData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Passes time straight to the repository; exceptions reach the caller unhandled.
 */
internal suspend fun TyreViewModel.requestStockStatisticsApp(time: String): LuYunResponse<StockPutData> {
    return  repository.checkStockStatisticsApp(time)

}
