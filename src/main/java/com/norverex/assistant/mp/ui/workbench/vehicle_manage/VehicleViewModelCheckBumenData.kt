package com.norverex.assistant.mp.ui.workbench.vehicle_manage

import com.norverex.assistant.mp.data.datas.WorkType
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Replaces mBumenType with response.data directly; no empty-list or null handling here.
 */
internal fun showBumenData(model: VehicleViewModel, response: LuYunResponse<List<WorkType>>) {
    model.mBumenType.value = response.data
}
