/*
 * Fetches parts stock info from the repository and returns the raw response; no view model state
 * changes here.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.Stock
import com.norverex.assistant.mp.data.origin.LuYunResponse

//查询配件库存信息
internal suspend fun PartsViewModel.partsStockInfoRequest(
): LuYunResponse<Stock> {
    return repository.getPartsstockInfo()
}
