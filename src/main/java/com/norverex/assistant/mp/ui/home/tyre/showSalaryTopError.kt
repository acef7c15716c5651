package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.SalaryTopData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Publishes only error_description to errMsg; mSalaryTopData keeps its previous value.
 */
internal suspend fun TyreViewModel.showSalaryTopError(flowResponse: LuYunResponse<List<SalaryTopData>>) {
    errMsg.value = flowResponse.error_description

}
