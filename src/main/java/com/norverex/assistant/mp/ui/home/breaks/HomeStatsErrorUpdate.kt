/*
 * Writes the error description of a failed home statistics response into the view model's errMsg,
 * the same holder the level-two failure path writes to.
 */
package com.norverex.assistant.mp.ui.home.breaks

import com.norverex.assistant.mp.data.datas.BreakRulesHomeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 首页统计数据更新失败
 * @param viewModel BreakRuleViewModel
 * @param homeResponse LuYunResponse<BreakRulesHomeData>
 */
internal class HomeStatsErrorUpdate(
    private val viewModel: BreakRuleViewModel,
    private val homeResponse: LuYunResponse<BreakRulesHomeData>
) {

    fun update() {
        // Overwrites any earlier message; the response data is not read.
        viewModel.errMsg.value = homeResponse.error_description
    }
}
