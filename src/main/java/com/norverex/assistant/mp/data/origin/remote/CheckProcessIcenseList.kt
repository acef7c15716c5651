/*
 * Relays a non-null string to serviceApi.checkProcessIcenseList, with no checks or transformation
 * in between.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

suspend fun checkProcessIcenseListBlock(value: String) =
    VehicleRetrofitClient.serviceApi.checkProcessIcenseList(value)
