package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.BreakNewListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Overwrites mBreakNewDataList with response.data unchecked; the previous value is replaced.
 */
internal fun showBreakListNewData(model: VehicleViewModel, response: LuYunResponse<BreakNewListData>) {
    model.mBreakNewDataList.value = response.data
}
