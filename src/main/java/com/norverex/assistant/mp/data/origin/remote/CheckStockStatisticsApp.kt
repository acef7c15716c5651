/*
 * Passes time to TyreRetrofitClient.serviceApi and returns its LuYunResponse of StockPutData
 * unchanged; being suspend, it must run inside a coroutine.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.StockPutData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkStockStatisticsApp(time: String): LuYunResponse<StockPutData> {
    return TyreRetrofitClient.serviceApi.checkStockStatisticsApp(time)
}
