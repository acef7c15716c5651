/*
 * Works like the single insert but targets checkProcessDriverInserts; the body goes to the service
 * without any change.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import okhttp3.RequestBody

suspend fun checkProcessDriverInsertsBlock(
    body: RequestBody
) = VehicleRetrofitClient.serviceApi.checkProcessDriverInserts(body)
