package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import okhttp3.RequestBody

/**
 * The body is passed through unchanged, so the caller sets its content and media type.
 */
suspend fun completeOrReturnback(
    body: RequestBody
) = BusinessRetrofitClient.serviceApi.completeOrReturnback(body)
