/*
 * Suspending wrapper that hands the request body to serviceApi.checkProcessOtherUpdate and returns
 * its result; any exception reaches the caller.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import okhttp3.RequestBody

suspend fun checkProcessOtherUpdateBlock(body: RequestBody) =VehicleRetrofitClient.serviceApi.checkProcessOtherUpdate(body)
