/*
 * Passes all five arguments, nullable customerId and mcontractId included, straight to
 * repository.querybakAndReturn while suspending.
 */
package com.norverex.assistant.mp.ui.home.business

internal suspend fun BusinessViewModel.fetchQuerybakAndReturn(
    time: String,
    deptId: String,
    vehicleId: String,
    customerId: String?,
    mcontractId: String?
) = repository.querybakAndReturn(time, deptId, vehicleId, customerId, mcontractId)
