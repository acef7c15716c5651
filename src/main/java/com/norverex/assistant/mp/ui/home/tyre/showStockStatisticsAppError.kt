package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.StockPutData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Publishes only error_description to errMsg and never reads the response's data.
 */
internal suspend fun TyreViewModel.showStockStatisticsAppError(flowResponse: LuYunResponse<StockPutData>) {
    errMsg.value = flowResponse.error_description
}
