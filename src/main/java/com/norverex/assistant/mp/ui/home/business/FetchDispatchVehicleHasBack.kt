/*
 * Suspending extension that hands the id to the repository's dispatchVehicleHasBak and returns
 * that wrapped response as is.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DispatchVehicleHasBack
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun BusinessViewModel.fetchDispatchVehicleHasBack(id: String): LuYunResponse<DispatchVehicleHasBack> {
    return repository.dispatchVehicleHasBak(id)

}
