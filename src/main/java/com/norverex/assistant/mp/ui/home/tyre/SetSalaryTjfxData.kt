package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.SalaryStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Copies error_description into errMsg, replacing any earlier message.
 */
internal fun TyreViewModel.setSalaryTjfxData(flowResponse: LuYunResponse<List<SalaryStatsData>>) {
    errMsg.value = flowResponse.error_description
}
