/*
 * Fetches TyreDetailData for one id through TyreRetrofitClient.serviceApi and returns the
 * LuYunResponse as received.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.TyreDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The id is forwarded without validation, so an empty string still reaches the service.
 */
suspend fun checkProcessDetail(id:String): LuYunResponse<TyreDetailData> {
    return TyreRetrofitClient.serviceApi.checkProcessDetail(id)
}
