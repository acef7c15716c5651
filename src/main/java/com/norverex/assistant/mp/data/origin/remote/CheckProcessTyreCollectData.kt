/*
 * Fetches tyre collect data for an exchange value from the shared security service API.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.TyreCollectData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * A null page is forwarded as is.
 */
suspend fun checkProcessTyreCollectDataRequest(exchange: String, page: Int?): LuYunResponse<TyreCollectData> {
    return SecurityRetrofitClient.serviceApi.checkProcessTyreCollectData(exchange, page)
}
