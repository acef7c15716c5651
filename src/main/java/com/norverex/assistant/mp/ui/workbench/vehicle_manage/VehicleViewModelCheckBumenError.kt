package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.WorkType
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Reports error_description through the shared errMsg; mBumenType stays as it was.
 */
internal fun showBumenError(model: VehicleViewModel, response: LuYunResponse<List<WorkType>>) {
    model.errMsg.value = response.error_description
}
