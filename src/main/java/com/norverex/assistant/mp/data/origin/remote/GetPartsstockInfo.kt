/*
 * Takes no arguments and returns the parts service's Stock response as received, with no extra
 * handling.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.PartsRetrofitClient
import com.norverex.assistant.mp.data.datas.Stock
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun getPartsstockInfo() :  LuYunResponse<Stock> {
    return PartsRetrofitClient.serviceApi.getPartsstockInfo()
}
