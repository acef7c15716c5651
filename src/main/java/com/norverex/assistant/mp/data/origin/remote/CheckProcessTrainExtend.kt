/*
 * Passes an id and an end time to the service's extend call and returns its response.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

import java.util.Date

/**
 * The star-projected result gives callers no typed payload.
 */
suspend fun checkProcessTrainExtendRequest( id: String, endTime: Date): LuYunResponse<*>{
    return SecurityRetrofitClient.serviceApi.checkProcessTrainExtend(id, endTime)
}
