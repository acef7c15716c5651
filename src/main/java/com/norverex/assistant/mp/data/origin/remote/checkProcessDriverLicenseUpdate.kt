/*
 * Posts a RequestBody to the service's checkProcessDriverLicenseUpdate call and returns its
 * untyped response unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

/**
 * Nothing is caught here, so failures surface in the calling coroutine.
 */
suspend fun checkProcessDriverLicenseUpdateBlock(objects: RequestBody): LuYunResponse<Any> {
    return VehicleRetrofitClient.serviceApi.checkProcessDriverLicenseUpdate(
        objects
    )
}
