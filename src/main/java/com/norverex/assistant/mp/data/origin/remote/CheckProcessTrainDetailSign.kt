/*
 * Forwards a detail-sign lookup by id and user id to the shared security service API.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityTrainDetailSignBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Nothing is caught here, so any exception from the service call reaches the calling coroutine.
 */
suspend fun checkProcessTrainDetailSignRequest( id: String, userId: String): LuYunResponse<SecurityTrainDetailSignBean>{
    return SecurityRetrofitClient.serviceApi.checkProcessTrainDetailSign(id, userId)
}
