/*
 * Passes an id to the service's stop call and returns its untyped response without checking it.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessTrainStopRequest( id: String): LuYunResponse<*>{
    return SecurityRetrofitClient.serviceApi.checkProcessTrainStop(id)
}
