package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.StockPutBottom
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Publishes only the error description and leaves mStockPutBottom unchanged.
 */
fun TyreViewModel.setStockPutBottomError(flowResponse: LuYunResponse<StockPutBottom>) {
    errMsg.value = flowResponse.error_description
}
