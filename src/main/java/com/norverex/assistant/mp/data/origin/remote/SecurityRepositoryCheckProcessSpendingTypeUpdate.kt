package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

/**
 * Same untyped result as the save call; the body is passed through unmodified.
 */
suspend fun checkProcessSpendingTypeUpdateRequest(objects: RequestBody):LuYunResponse<Any>{
    return SecurityRetrofitClient.getServiceApi().checkProcessSpendingTypeUpdate(objects)
}
