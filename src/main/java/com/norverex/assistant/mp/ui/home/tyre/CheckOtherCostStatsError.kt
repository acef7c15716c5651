package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.OtherCostStatBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckOtherCostStatsError(private val model: TyreViewModel, private val flowResponse: LuYunResponse<OtherCostStatBean>) {

    fun execute() {
        // Publishes only error_description to errMsg; the statistics payload is not read here.
        model.errMsg.value = flowResponse.error_description
    }

}
