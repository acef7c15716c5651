/*
 * Suspending pass-through of a RequestBody to serviceApi.checkProcessAll that returns its
 * LuYunResponse typed Any, with no error handling.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun checkProcessAllBlock(objects: RequestBody): LuYunResponse<Any>{
    return VehicleRetrofitClient.serviceApi.checkProcessAll(objects)
}
