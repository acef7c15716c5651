/*
 * Sends a caller-built RequestBody to the shared Retrofit service and returns its result,
 * suspending until done.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import okhttp3.RequestBody

suspend fun checkProcessCustomerUpdataBlock(body: RequestBody) = VehicleRetrofitClient.serviceApi.checkProcessCustomerUpdata(body)
