/*
 * Passes time to TyreRetrofitClient.serviceApi and returns the LuYunResponse list of StockBean as
 * is; exceptions from the call reach the caller.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.StockBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkStockList(time: String): LuYunResponse<MutableList<StockBean>> {
    return TyreRetrofitClient.serviceApi.checkStockList(time)
}
