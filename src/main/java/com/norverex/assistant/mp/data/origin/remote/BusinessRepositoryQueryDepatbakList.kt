/*
 * Suspending pass-through that relays five string identifiers to the shared BusinessRetrofitClient
 * service's dispatchBakTable call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient

/**
 * All five parameters are strings passed by position, so reordering them here would go unnoticed
 * by the compiler.
 */
suspend fun queryDepatbakListBlock(
    depatchVehicleId: String,
    vehicleId: String,
    contractId: String,
    customerId: String,
    bakTimeStr: String
) =
    BusinessRetrofitClient.serviceApi.dispatchBakTable(
        depatchVehicleId,
        vehicleId,
        contractId,
        customerId,
        bakTimeStr
    )
