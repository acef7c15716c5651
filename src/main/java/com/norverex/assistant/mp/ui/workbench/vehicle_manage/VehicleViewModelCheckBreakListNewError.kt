package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.BreakNewListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only errMsg changes; mBreakNewDataList keeps whatever value it held before.
 */
internal fun showBreakListNewError(model: VehicleViewModel, response: LuYunResponse<BreakNewListData>) {
    model.errMsg.value = response.error_description
}
