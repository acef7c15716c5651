/*
 * Puts the error description of a team-level statistics response into the view model's errMsg, the
 * same holder the admin error update writes.
 */
package com.norverex.assistant.mp.ui.home.breaks

import com.norverex.assistant.mp.data.datas.BreakRulesCarTeamStatsDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class BreakRuleViewModelLevelOneErrorUpdate(private val model: BreakRuleViewModel, private val breakinfoResponse: LuYunResponse<List<BreakRulesCarTeamStatsDetailData>>) {
    fun invoke() {
        model.errMsg.value = breakinfoResponse.error_description
    }
}
