package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.StockPutData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Overwrites the stored statistics and does not touch errMsg.
 */
fun TyreViewModel.setStockStatisticsApp(flowResponse: LuYunResponse<StockPutData>) {
    mStockPutData.value = flowResponse.data
}
