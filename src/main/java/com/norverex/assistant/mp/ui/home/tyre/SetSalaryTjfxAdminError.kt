package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.SalaryStatsData_Admin
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Copies error_description into errMsg, replacing any earlier message.
 */
internal fun TyreViewModel.setSalaryTjfxAdminError(flowResponse: LuYunResponse<List<SalaryStatsData_Admin>>) {
    errMsg.value = flowResponse.error_description
}
