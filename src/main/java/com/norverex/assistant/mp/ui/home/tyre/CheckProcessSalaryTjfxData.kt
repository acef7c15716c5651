package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.SalaryStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessSalaryTjfxData(
    private val model: TyreViewModel,
    private val flowResponse: LuYunResponse<out List<SalaryStatsData>>
) {
    fun run() {
        // Replaces the whole salary stats list with whatever the response carries.
        model.mSalaryStatsData.value = flowResponse.data
    }
}
