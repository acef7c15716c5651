/*
 * Suspending wrapper that forwards the request body to serviceApi.checkProcessOtherInsertNew, with
 * its return type inferred from that method.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import okhttp3.RequestBody

suspend fun checkProcessOtherInsert2Block(body: RequestBody) =VehicleRetrofitClient.serviceApi.checkProcessOtherInsertNew(body)
