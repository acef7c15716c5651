/*
 * Passes the RequestBody unchanged to checkProcessDriverInsertsss on the shared
 * VehicleRetrofitClient service; it must run in a coroutine.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import okhttp3.RequestBody

suspend fun checkProcessDriverInsertsssBlock(
    body: RequestBody
) = VehicleRetrofitClient.serviceApi.checkProcessDriverInsertsss(body)
