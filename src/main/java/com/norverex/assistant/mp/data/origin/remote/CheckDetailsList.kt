/*
 * Requests one page of stock detail rows from the shared Retrofit service, passing every filter
 * straight through.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.StockList
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkDetailsList(
    time: String,
    partsType: String,
    kind: String,
    size: Int,
    current: Int,
    typeSe: String,
    typeTh: String,
    keyWord: String
): LuYunResponse<StockList>{
    // Arguments are passed by position, so reordering these parameters or the service's would
    // silently swap the same-typed strings.
    return TyreRetrofitClient.serviceApi.checkDetailsList(
        time,partsType,kind, size, current,typeSe,typeTh,keyWord
    )
}
