/*
 * Suspending wrapper that passes the string unchanged to serviceApi.checkProcessOtherTypeList and
 * returns that call's result.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

suspend fun checkProcessOtherTypeListBlock(
    objects: String
) = VehicleRetrofitClient.serviceApi.checkProcessOtherTypeList(objects)
