package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

/**
 * The body is sent as built, so callers set its content and media type.
 */
suspend fun checkProcessSignInSaveRequest(objects: RequestBody):LuYunResponse<Any>{
    return SecurityRetrofitClient.getServiceApi().checkProcessSignInSave(objects)
}
