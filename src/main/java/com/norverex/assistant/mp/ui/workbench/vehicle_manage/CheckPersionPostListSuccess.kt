package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.PersionData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Publishes the fetched person list, replacing any earlier list rather than merging.
 */
internal fun checkPersionPostListSuccess(
    viewModel: VehicleViewModel,
    resultDetails: LuYunResponse<List<PersionData>>
) {
    viewModel.mPersionList.value = resultDetails.data
}
