/*
 * Forwards objects, current and an optional type to the shared Retrofit service; a null type is
 * passed on as is.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

suspend fun checkProcessCustomerV1ListBlock(
    objects: String,
    current: Int,
    type: Int?
) = VehicleRetrofitClient.serviceApi.checkProcessCustomerV1List(
    objects,
    current,
    type
)
