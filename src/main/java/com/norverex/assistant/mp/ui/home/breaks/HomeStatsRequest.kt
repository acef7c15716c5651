package com.norverex.assistant.mp.ui.home.breaks

import com.norverex.assistant.mp.data.datas.BreakRulesHomeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 首页统计数据请求
 * @param viewModel BreakRuleViewModel
 * @param type String
 * @param deptId String
 * @param vehicleId String
 * @param userId String
 */
internal class HomeStatsRequest(
    private val viewModel: BreakRuleViewModel,
    private val type: String?,
    private val deptId: String?,
    private val vehicleId: String?,
    private val userId: String?
) {

    /**
     * Suspends, so call from a coroutine. All four arguments are Strings, so keep this order: a
     * swap still compiles.
     */
    suspend operator fun invoke(): LuYunResponse<BreakRulesHomeData> {
        return viewModel.repository.queryHomeStatsDataNew(type, deptId, vehicleId, userId)
    }
}
