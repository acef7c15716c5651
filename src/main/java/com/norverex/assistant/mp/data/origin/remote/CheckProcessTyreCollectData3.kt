/*
 * Fetches tyre collect data through the service's checkProcessTyreCollectData3 call, with the same
 * TyreCollectData response type.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.TyreCollectData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * A null page is passed through unchanged.
 */
suspend fun checkProcessTyreCollectData3Request(exchange: String, page: Int?): LuYunResponse<TyreCollectData> {
    return SecurityRetrofitClient.serviceApi.checkProcessTyreCollectData3(exchange, page)
}
