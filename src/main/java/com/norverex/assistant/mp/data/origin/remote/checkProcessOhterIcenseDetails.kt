/*
 * Suspending wrapper that passes the string argument unchanged to
 * serviceApi.checkProcessOtherIcenseDetails and returns that call's result.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

suspend fun checkProcessOhterIcenseDetailsBlock(objects: String) = VehicleRetrofitClient.serviceApi.checkProcessOtherIcenseDetails(objects)
