/*
 * Forwards the request body unchanged to VehicleRetrofitClient.serviceApi.checkProcessDriverUpdate
 * and returns its result, suspending until that call finishes.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import okhttp3.RequestBody

suspend fun checkProcessDriverUpdateBlock(body: RequestBody) =
    VehicleRetrofitClient.serviceApi.checkProcessDriverUpdate(body)
