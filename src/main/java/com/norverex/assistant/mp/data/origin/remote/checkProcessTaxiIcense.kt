/*
 * Suspending wrapper that passes the request body to serviceApi.checkProcessTaxiIcense and returns
 * that call's result unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import okhttp3.RequestBody

suspend fun checkProcessTaxiIcenseBlock(body: RequestBody) =VehicleRetrofitClient.serviceApi.checkProcessTaxiIcense(body)
