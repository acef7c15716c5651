/*
 * Suspends on repository.checkProcessDepatchDetail(id, vehicleId), exactly as
 * requestDetailAndStateResponse does, and returns its result unchanged.
 */
package com.norverex.assistant.mp.ui.home.business

suspend fun BusinessViewModel.requestDetailResponse(id: String, vehicleId: String) =
    repository.checkProcessDepatchDetail(id, vehicleId)
