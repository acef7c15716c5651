/*
 * Publishes the list carried by a team-level statistics response to the view model's
 * queryBreakStatsCarTeamDetailDataAction for its observers.
 */
package com.norverex.assistant.mp.ui.home.breaks

import com.norverex.assistant.mp.data.datas.BreakRulesCarTeamStatsDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class BreakRuleViewModelLevelOneDataUpdate(private val model: BreakRuleViewModel, private val breakinfoResponse: LuYunResponse<List<BreakRulesCarTeamStatsDetailData>>) {
    fun invoke() {
        model.queryBreakStatsCarTeamDetailDataAction.value = breakinfoResponse.data
    }
}
