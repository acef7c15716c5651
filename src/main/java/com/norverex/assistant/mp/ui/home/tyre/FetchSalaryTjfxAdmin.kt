package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.SalaryStatsData_Admin
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Arguments pass through by position; keep order aligned with checkProcessSalaryTJFX_Admin.
 */
internal suspend fun TyreViewModel.fetchSalaryTjfxAdmin(
    time: String,
    departmentId: String,
    salaryGroupId: String
): LuYunResponse<List<SalaryStatsData_Admin>> = repository.checkProcessSalaryTJFX_Admin(
    time,
    departmentId,
    salaryGroupId
)
