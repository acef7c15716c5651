/*
 * Requests one page of parts stock for cationId from the repository and returns the response
 * untouched.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.StockData
import com.norverex.assistant.mp.data.origin.LuYunResponse

//查询配件库存
internal suspend fun PartsViewModel.partsStockRequest(
    cationId: String,
    page: Int
): LuYunResponse<StockData> {
    return repository.getPartsstock(cationId, page)
}
