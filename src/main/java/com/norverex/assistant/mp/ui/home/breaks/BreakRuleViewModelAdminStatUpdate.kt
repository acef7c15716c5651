/*
 * Publishes an already built statistics container through the view model's
 * queryBreakStatsInfoDataAction holder.
 */
package com.norverex.assistant.mp.ui.home.breaks

class BreakRuleViewModelAdminStatUpdate(private val model: BreakRuleViewModel, private val container: BreakRuleViewModel.StatInfoContainer) {
    fun invoke() {
        model.queryBreakStatsInfoDataAction.value = container
    }
}
