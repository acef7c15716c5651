package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.StockTWOList
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckListThreeError(private val model: TyreViewModel, private val resultDetails: LuYunResponse<List<StockTWOList>>) {
    fun execute() {
        // Only error_description is published to errMsg; the response data is ignored on this
        // path.
        model.errMsg.value = resultDetails.error_description
    }
}
