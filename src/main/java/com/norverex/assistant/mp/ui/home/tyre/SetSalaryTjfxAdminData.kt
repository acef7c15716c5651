package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.SalaryStatsData_Admin
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Replaces the stored list outright with whatever the response carries.
 */
internal fun TyreViewModel.setSalaryTjfxAdminData(flowResponse: LuYunResponse<List<SalaryStatsData_Admin>>) {
    mSalaryStatsData_Admin.value = flowResponse.data
}
