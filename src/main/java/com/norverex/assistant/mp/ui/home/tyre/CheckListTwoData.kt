package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.StockTWOList
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckListTwoData(private val model: TyreViewModel, private val resultDetails: LuYunResponse<List<StockTWOList>>) {
    fun execute() {
        // Replaces mStrockTwo with this response's data; earlier lists are not merged.
        model.mStrockTwo.value= resultDetails.data
    }
}
