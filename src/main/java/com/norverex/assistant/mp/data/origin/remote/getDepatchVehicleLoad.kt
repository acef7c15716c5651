/*
 * Suspend wrapper that passes eleven vehicle-load values straight to the shared service API and
 * returns its untyped response.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The values are forwarded in this same positional order, so reordering the parameters silently
 * swaps values. Only type may be null.
 */
suspend fun getDepatchVehicleLoadBlock(
    customerType: String, customerId: String, vehicleId: String, depatchVehicleId: String,
    time: String, type: Int?, address: String, addressName: String, grossWeight: String,
    tareWeight: String, netWeight: String
): LuYunResponse<*> {
    return BusinessRetrofitClient.serviceApi.getDepatchVehicleLoad(customerType, customerId, vehicleId, depatchVehicleId, time, type, address, addressName, grossWeight, tareWeight, netWeight)
}
