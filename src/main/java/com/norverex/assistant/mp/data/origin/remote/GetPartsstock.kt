/*
 * Fetches six stock records per page for cationId; the service expects cationId first, so the
 * arguments are swapped.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.PartsRetrofitClient
import com.norverex.assistant.mp.data.datas.StockData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun getPartsstock(page:Int,cationId:String) :  LuYunResponse<StockData> {
    return PartsRetrofitClient.serviceApi.getPartsstock(cationId, page, 6)
}
