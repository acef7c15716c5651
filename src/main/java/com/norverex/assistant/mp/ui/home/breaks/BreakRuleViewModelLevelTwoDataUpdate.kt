/*
 * Publishes the single BreakRulesCarTeamNoStatsData object from a response to
 * queryBreakStatsCarTeamNoDataAction, unlike the list-based team detail update.
 */
package com.norverex.assistant.mp.ui.home.breaks

import com.norverex.assistant.mp.data.datas.BreakRulesCarTeamNoStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class BreakRuleViewModelLevelTwoDataUpdate(private val model: BreakRuleViewModel, private val breakinfoResponse: LuYunResponse<BreakRulesCarTeamNoStatsData>) {
    fun invoke() {
        model.queryBreakStatsCarTeamNoDataAction.value = breakinfoResponse.data
    }
}
