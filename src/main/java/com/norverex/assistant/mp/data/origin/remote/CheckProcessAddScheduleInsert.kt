/*
 * Suspending wrapper that sends the RequestBody to serviceApi.checkProcessAddScheduleInsert; the
 * response payload is typed Any, so callers must cast it or ignore it.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun checkProcessAddScheduleInsertBlock(objects: RequestBody): LuYunResponse<Any> {
    return VehicleRetrofitClient.serviceApi.checkProcessAddScheduleInsert(objects)
}
