/*
 * Fetches admin violation statistics for one user, violation type and date from the view model's
 * repository and returns the response unchanged, leaving success and error handling to the caller.
 */
package com.norverex.assistant.mp.ui.home.breaks

import com.norverex.assistant.mp.data.datas.BreakRulesCarTeamStatsDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class BreakRuleViewModelAdminBreakInfoFetch(private val model: BreakRuleViewModel, private val userId: String?, private val type: Int, private val violationDate: String?) {
    suspend fun invoke(): LuYunResponse<List<BreakRulesCarTeamStatsDetailData>> {
        // Named arguments pass the nullable user id and date straight through without any check
        // here.
        return model.repository.queryBreakStatByDateTypeAdmin(userId = userId,
                type = type,
                violationDate = violationDate)
    }
}
