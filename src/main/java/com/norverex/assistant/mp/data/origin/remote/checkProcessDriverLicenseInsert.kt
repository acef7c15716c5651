/*
 * Sends a prebuilt RequestBody to the service's license insert call and returns its untyped
 * response.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

/**
 * The body is passed through untouched, and no validation or error handling happens here.
 */
suspend fun checkProcessDriverLicenseInsertBlock(objects: RequestBody): LuYunResponse<Any> {
    return VehicleRetrofitClient.serviceApi.checkProcessDriverLicenseInsert(
        objects
    )
}
