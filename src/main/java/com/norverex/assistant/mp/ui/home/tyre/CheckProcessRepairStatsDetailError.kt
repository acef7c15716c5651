package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.RepairStatsDetailDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessRepairStatsDetailError(private val model: TyreViewModel, private val flowResponse: LuYunResponse<RepairStatsDetailDataBean>) {
    fun run() {
        // Only errMsg is set here; any previously published detail data stays untouched.
        model.errMsg.value = flowResponse.error_description
    }
}
