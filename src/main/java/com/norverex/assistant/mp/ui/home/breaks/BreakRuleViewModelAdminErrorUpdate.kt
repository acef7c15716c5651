/*
 * Copies the error description of an admin statistics response into the view model's shared errMsg
 * holder, so its observers see the failure.
 */
package com.norverex.assistant.mp.ui.home.breaks

import com.norverex.assistant.mp.data.datas.BreakRulesCarTeamStatsDetailData
import com.norverex.assistant.mp.data.origin.LuYunResponse

class BreakRuleViewModelAdminErrorUpdate(private val model: BreakRuleViewModel, private val finallyResponse: LuYunResponse<List<BreakRulesCarTeamStatsDetailData>>,) {
    fun invoke() {
        model.errMsg.value = finallyResponse.error_description
    }
}
