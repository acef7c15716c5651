package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.StockBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Replaces the previous stock list with this response's data, with no merging.
 */
fun TyreViewModel.setStockList(flowResponse: LuYunResponse<List<StockBean>>) {
    mStock.value = flowResponse.data
}
