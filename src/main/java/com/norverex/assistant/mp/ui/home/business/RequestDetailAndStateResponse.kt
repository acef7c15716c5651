/*
 * Fetches through the repository's checkProcessDepatchDetail with id and vehicleId, the same call
 * requestDetailResponse makes.
 */
package com.norverex.assistant.mp.ui.home.business

suspend fun BusinessViewModel.requestDetailAndStateResponse(id: String, vehicleId: String) =
    repository.checkProcessDepatchDetail(id, vehicleId)
