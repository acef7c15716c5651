package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.StockPutBottom
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Replaces the stored page with this response's data rather than appending.
 */
fun TyreViewModel.setStockPutBottom(flowResponse: LuYunResponse<StockPutBottom>) {
    mStockPutBottom.value = flowResponse.data
}
