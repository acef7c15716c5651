package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.OtherCostStatBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckOtherCostStatsData(private val model: TyreViewModel, private val flowResponse: LuYunResponse<OtherCostStatBean>) {

    fun execute() {
        // Overwrites mOhterCostStat with this response's data; no earlier statistics are kept.
        model.mOhterCostStat.value = flowResponse.data
    }

}
