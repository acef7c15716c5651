package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.PjthData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckPjlyListData(private val model: TyreViewModel, private val resultDetails: LuYunResponse<PjthData>) {
    fun execute() {
        // Replaces mPjthData with this response's data; nothing is merged or filtered.
        model.mPjthData.value = resultDetails.data
    }
}
