/*
 * Posts a RequestBody to checkProcessDriverLicenseUpdata, a separate service method from
 * checkProcessDriverLicenseUpdate, and returns the untyped response.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

/**
 * Exceptions from the service call propagate to the caller.
 */
suspend fun checkProcessDriverLicenseUpdataBlock(objects: RequestBody): LuYunResponse<Any> {
    return VehicleRetrofitClient.serviceApi.checkProcessDriverLicenseUpdata(
        objects
    )
}
