package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.WorkType
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Returns the repository response as is; no success check is done here.
 */
suspend fun VehicleViewModel.checkBumenResultDetails(deptCategory: String, id: String): LuYunResponse<List<WorkType>> {
    return repository.checkBumen(deptCategory, id)
}
