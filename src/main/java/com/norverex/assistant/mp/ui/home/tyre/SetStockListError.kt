package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.StockBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Publishes only the error description and leaves mStock unchanged.
 */
fun TyreViewModel.setStockListError(flowResponse: LuYunResponse<List<StockBean>>) {
    errMsg.value = flowResponse.error_description
}
