/*
 * Converts the map with mapToRequestBody2, then sends it through repository.saveFuelCharging.
 */
package com.norverex.assistant.mp.ui.home.business

internal suspend fun BusinessViewModel.fetchSaveFuelChargingResponse(map: HashMap<String, Any>) =
    repository.saveFuelCharging(mapToRequestBody2(map))
