package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.BreakNewListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Passes id straight to checkBreakListNew; no blank or format check here.
 */
internal suspend fun fetchBreakListNew(model: VehicleViewModel, id: String): LuYunResponse<BreakNewListData> {
    return model.repository.checkBreakListNew(id)
}
