/*
 * Suspend wrapper that forwards a caller-built request body to the shared service API's
 * cancel-auto call without catching errors.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

/**
 * Callers get no typed payload because the result is star-projected.
 */
suspend fun dispatchVelBackDriverCancelAutoBlock(body: RequestBody): LuYunResponse<*> {
    return BusinessRetrofitClient.serviceApi.dispatchVelBackDriverCancelAuto(body)
}
