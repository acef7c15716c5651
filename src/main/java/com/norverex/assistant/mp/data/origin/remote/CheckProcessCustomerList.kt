/*
 * Passes objects and current unchanged to the shared VehicleRetrofitClient service, returning its
 * result inside a coroutine.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient

suspend fun checkProcessCustomerListBlock(
    objects: String,
    current: Int
) = VehicleRetrofitClient.serviceApi.checkProcessCustomerList(
    objects,
    current,
)
