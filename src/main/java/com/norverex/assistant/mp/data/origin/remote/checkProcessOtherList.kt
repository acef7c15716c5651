/*
 * Suspending wrapper that passes the string unchanged to serviceApi.checkProcessOtherList and
 * returns that call's result, so it must run inside a coroutine.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

suspend fun checkProcessOtherListBlock(
    objects: String
) = VehicleRetrofitClient.serviceApi.checkProcessOtherList(objects)
