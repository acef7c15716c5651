/*
 * Passes a nullable string as-is to serviceApi.checkProcessIcenseDetails, leaving any null
 * handling to that call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

suspend fun checkProcessIcenseDetailsBlock(value: String?) =
    VehicleRetrofitClient.serviceApi.checkProcessIcenseDetails(value)
