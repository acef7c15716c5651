package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.BreakNewListDataDetails
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only errMsg is set; mBreakNewDataDetails keeps whatever it held before this call.
 */
internal fun showBreakListNewDetailsError(
    model: VehicleViewModel,
    response: LuYunResponse<List<BreakNewListDataDetails>>
) {
    model.errMsg.value = response.error_description
}
