/*
 * Copies the error_description of an untyped response into the view model's errMsg value when
 * invoked.
 */
package com.norverex.assistant.mp.ui.home.breaks

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class ControlWithProgressErrorUpdate(
    private val model: BreakRuleViewModel,
    private val finallyResponse: LuYunResponse<Any?>
) {
    operator fun invoke() {
         model.errMsg.value = finallyResponse.error_description
    }
}
