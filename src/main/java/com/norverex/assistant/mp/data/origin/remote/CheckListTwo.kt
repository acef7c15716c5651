/*
 * Passes one parentId to the shared Retrofit service and returns its mutable list of StockTWOList
 * entries, with no local caching or filtering.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.StockTWOList
import com.norverex.assistant.mp.data.origin.LuYunResponse

/*库存列表筛选条件  品牌列表  */
suspend fun checkListTwo(parentId: String): LuYunResponse<MutableList<StockTWOList>> {
    return TyreRetrofitClient.serviceApi.checkListTwo(parentId)
}
