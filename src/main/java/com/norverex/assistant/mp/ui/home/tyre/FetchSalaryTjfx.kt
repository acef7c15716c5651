package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.SalaryStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Arguments pass through by position, so their order must match checkProcessSalaryTJFX's
 * parameters.
 */
internal suspend fun TyreViewModel.fetchSalaryTjfx(
    time: String,
    departmentId: String,
    salaryPersonalSched: String,
    salaryGroupId: String
): LuYunResponse<List<SalaryStatsData>> = repository.checkProcessSalaryTJFX(
    time,
    departmentId,
    salaryPersonalSched,
    salaryGroupId
)
