/*
 * Copies the data of a successful home statistics response into the view model's
 * mBreakBottomHomeData when update is called.
 */
package com.norverex.assistant.mp.ui.home.breaks

import com.norverex.assistant.mp.data.datas.BreakRulesHomeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 首页统计数据更新成功
 * @param viewModel BreakRuleViewModel
 * @param homeResponse LuYunResponse<BreakRulesHomeData>
 */
internal class HomeStatsSuccessUpdate(
    private val viewModel: BreakRuleViewModel,
    private val homeResponse: LuYunResponse<BreakRulesHomeData>
) {

    fun update() {
        // Only data is read; error_description is ignored and the previous value is replaced
        // outright.
        viewModel.mBreakBottomHomeData.value = homeResponse.data
    }
}
