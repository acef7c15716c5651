/*
 * Suspending wrapper that hands the request body straight to serviceApi.checkProcessOtherInsert
 * and returns whatever type that call declares.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import okhttp3.RequestBody

suspend fun checkProcessOtherInsertBlock(body: RequestBody) =VehicleRetrofitClient.serviceApi.checkProcessOtherInsert(body)
