/*
 * Wraps one suspend call on the security client's service API that returns TyreCollectData.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.TyreCollectData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * page may be null while size must be given, and both pass through unchanged after exchange.
 */
internal suspend fun checkTyreCollectListRequest(
    exchange: String?,
    page: Int?,
    size: Int
): LuYunResponse<TyreCollectData> =
    SecurityRetrofitClient.serviceApi.checkTyreCollectList(
        exchange,
        page,
        size
    )
