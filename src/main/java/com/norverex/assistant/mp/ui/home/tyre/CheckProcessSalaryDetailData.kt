package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.MySalaryDayData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessSalaryDetailData(
    private val model: TyreViewModel,
    private val flowResponse: LuYunResponse<MySalaryDayData>
) {
    fun run() {
        // Overwrites the previous salary detail, whichever driver or time it belonged to.
        model.mSalaryDetailData.value = flowResponse.data
    }
}
