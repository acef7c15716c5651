package com.norverex.assistant.mp.ui.home.tyre

/**
 * Suspends, so it must be called from a coroutine. vehicleId is passed to the repository
 * unchanged.
 */
internal suspend inline fun TyreViewModel.checkProcessTirevehiclearchivesResult(vehicleId: String) = repository.checkProcessTirevehiclearchives(vehicleId)
