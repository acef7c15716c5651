/*
 * Fetches the archives for one vehicle ID through the fuel service client.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.FuelRetrofitClient

suspend fun checkProcessTirevehiclearchives(
    vehicleId: String
) = FuelRetrofitClient.serviceApi.checkProcessTirevehiclearchives(vehicleId)
