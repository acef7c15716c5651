/*
 * Requests a StockPutBottom page from TyreRetrofitClient.serviceApi, passing size, current and
 * time in that order and returning the LuYunResponse untouched.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.StockPutBottom
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkStockPutPageApp(size: Int, current: Int, time: String): LuYunResponse<StockPutBottom> {
    return TyreRetrofitClient.serviceApi.checkStockPutPageApp(size, current, time)
}
