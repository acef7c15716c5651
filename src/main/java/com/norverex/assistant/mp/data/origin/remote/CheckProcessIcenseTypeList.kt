/*
 * Forwards the value to serviceApi.checkProcessIcenseTypeList; being a suspend function, it must
 * be called from a coroutine.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

suspend fun checkProcessIcenseTypeListBlock(value: String) =
    VehicleRetrofitClient.serviceApi.checkProcessIcenseTypeList(value)
