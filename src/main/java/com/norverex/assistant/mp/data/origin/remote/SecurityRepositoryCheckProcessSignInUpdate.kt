package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

/**
 * Same body contract as the save call; nothing here catches service errors.
 */
suspend fun checkProcessSignInUpdateRequest(objects: RequestBody):LuYunResponse<Any>{
    return SecurityRetrofitClient.getServiceApi().checkProcessSignInUpdate(objects)
}
