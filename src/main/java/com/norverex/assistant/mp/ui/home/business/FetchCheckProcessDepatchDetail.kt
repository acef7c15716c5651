/*
 * Suspending extension that passes both ids to the view model's repository and returns its wrapped
 * detail response unchanged.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun BusinessViewModel.fetchCheckProcessDepatchDetail(
    id: String,
    vehicleId: String
): LuYunResponse<DepatchVehicleDetailData> {
    return repository.checkProcessDepatchDetail(id, vehicleId)
}
