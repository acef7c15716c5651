package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.RepairStatsDataNew
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessRepairTjfxNewData(
    private val model: TyreViewModel,
    private val flowResponse: LuYunResponse<out List<RepairStatsDataNew>>
) {
    fun run() {
        // Replaces the whole published list with the response data; nothing is merged.
        model.mRepairStatsDataNew.value = flowResponse.data
    }
}
