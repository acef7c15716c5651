package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.MySalaryDayData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessSalaryDetailError(
    private val model: TyreViewModel,
    private val flowResponse: LuYunResponse<MySalaryDayData>
) {
    fun run() {
        // Reports the error text; mSalaryDetailData is not cleared here.
        model.errMsg.value = flowResponse.error_description
    }
}
