package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.StockTWOList
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckListTwoError(private val model: TyreViewModel, private val resultDetails: LuYunResponse<List<StockTWOList>>) {
    fun execute() {
        // Only error_description reaches errMsg; the response's data is never read here.
        model.errMsg.value = resultDetails.error_description
    }
}
