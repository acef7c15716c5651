/*
 * Publishes the error description of a failed level-two statistics response to the view model's
 * errMsg when update is called.
 */
package com.norverex.assistant.mp.ui.home.breaks

import com.norverex.assistant.mp.data.datas.BreakRulesCarTeamNoStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 二级统计数据请求失败，发布错误信息
 * @param viewModel BreakRuleViewModel
 * @param finallyResponse LuYunResponse<BreakRulesCarTeamNoStatsData>
 */
internal class BreakStatLevelTwoErrorMessage(
    private val viewModel: BreakRuleViewModel,
    private val finallyResponse: LuYunResponse<BreakRulesCarTeamNoStatsData>
) {

    /**
     * The constructor only stores the response; nothing is written until update runs, so the
     * caller chooses when the message appears.
     */
    fun update() {
        viewModel.errMsg.value = finallyResponse.error_description
    }
}
