/*
 * Passes an id to the service's remove call and returns its untyped response without catching
 * exceptions.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessTrainRemoveRequest( id: String): LuYunResponse<*>{
    return SecurityRetrofitClient.serviceApi.checkProcessTrainRemove(id)
}
