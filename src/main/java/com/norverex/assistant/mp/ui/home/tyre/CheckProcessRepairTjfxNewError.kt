package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.RepairStatsDataNew
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessRepairTjfxNewError(
    private val model: TyreViewModel,
    private val flowResponse: LuYunResponse<out List<RepairStatsDataNew>>
) {
    fun run() {
        // Shows the server's error text only; the stats list keeps its last value.
        model.errMsg.value = flowResponse.error_description
    }
}
