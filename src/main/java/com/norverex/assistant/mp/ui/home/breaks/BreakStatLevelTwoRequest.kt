package com.norverex.assistant.mp.ui.home.breaks

import com.norverex.assistant.mp.data.datas.BreakRulesCarTeamNoStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 二级统计数据请求
 * @param viewModel BreakRuleViewModel
 * @param type Int
 * @param violationDate String
 * @param deptId String
 * @param vehicleId String
 */
internal class BreakStatLevelTwoRequest(
    private val viewModel: BreakRuleViewModel,
    private val type: Int,
    private val violationDate: String?,
    private val deptId: String?,
    private val vehicleId: String?
) {

    /**
     * Suspends, so call from a coroutine. Three arguments are Strings, so keep this order: a swap
     * still compiles.
     */
    suspend operator fun invoke(): LuYunResponse<BreakRulesCarTeamNoStatsData> {
        return viewModel.repository.queryStatSelectSumByDate(type, violationDate, deptId, vehicleId)
    }
}
