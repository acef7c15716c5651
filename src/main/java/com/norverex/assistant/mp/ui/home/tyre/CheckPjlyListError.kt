package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.PjthData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class CheckPjlyListError(private val model: TyreViewModel, private val resultDetails: LuYunResponse<PjthData>) {
    fun execute() {
        // Only error_description reaches errMsg; the PjthData payload is ignored here.
        model.errMsg.value = resultDetails.error_description
    }
}
