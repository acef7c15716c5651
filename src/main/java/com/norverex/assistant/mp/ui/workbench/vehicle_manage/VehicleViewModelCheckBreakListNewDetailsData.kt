package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.BreakNewListDataDetails
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Sets mBreakNewDataDetails to response.data as is, with no filtering or empty-list handling.
 */
internal fun showBreakListNewDetailsData(
    model: VehicleViewModel,
    response: LuYunResponse<List<BreakNewListDataDetails>>
) {
    model.mBreakNewDataDetails.value = response.data
}
