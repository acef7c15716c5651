/*
 * Fetches team-level violation statistics for a department, violation type and date from the view
 * model's repository and returns the raw response.
 */
package com.norverex.assistant.mp.ui.home.breaks

import com.norverex.assistant.mp.data.datas.BreakRulesCarTeamStatsDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class BreakRuleViewModelLevelOneBreakInfoFetch(private val model: BreakRuleViewModel, private val deptId: String?, private val type: Int, private val violationDate: String?) {
    suspend fun invoke(): LuYunResponse<List<BreakRulesCarTeamStatsDetailData>> {
        // This fetch always passes null as the second repository argument.
        return model.repository.queryTeamStatData(
                deptId,
                null,
                type,
                violationDate)
    }
}
