/*
 * Sends a RequestBody built by the caller through the security service's signSave call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

/**
 * The body is passed as given, and the response payload is typed Any.
 */
internal suspend fun signSaveRequest(
    objects: RequestBody
): LuYunResponse<Any> =
    SecurityRetrofitClient.serviceApi.signSave(
       objects
    )
