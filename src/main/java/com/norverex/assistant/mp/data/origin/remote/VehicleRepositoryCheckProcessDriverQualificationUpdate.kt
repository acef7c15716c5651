/*
 * Wraps the Update service call, which is distinct from Updata and Updatas even though all three
 * share one signature.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun VehicleRepository.checkProcessDriverQualificationUpdateBlock(body: RequestBody) : LuYunResponse<Any> {
    // Because the payload is Any, only the wrapper's own fields are usable.
    return VehicleRetrofitClient.serviceApi.checkProcessDriverQualificationUpdate(body)
}
