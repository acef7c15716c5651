/*
 * Publishes the whole untyped response, not just its data, into the view model's
 * controlProgressAction value.
 */
package com.norverex.assistant.mp.ui.home.breaks

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class ControlWithProgressSuccessUpdate(
    private val model: BreakRuleViewModel,
    private val response: LuYunResponse<Any?>
) {
    operator fun invoke() {
         model.controlProgressAction.value = response
    }
}
