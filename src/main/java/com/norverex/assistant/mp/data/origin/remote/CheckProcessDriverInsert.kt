/*
 * Hands a caller-built RequestBody straight to the service's checkProcessDriverInsert call and
 * returns its result while suspending.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import okhttp3.RequestBody

suspend fun checkProcessDriverInsertBlock(
    body: RequestBody
) = VehicleRetrofitClient.serviceApi.checkProcessDriverInsert(body)
