/*
 * Copies the error_description of a BreakBottomListData response into the view model's errMsg
 * value when invoked, leaving mBreakBottomListData untouched.
 */
package com.norverex.assistant.mp.ui.home.breaks

import com.norverex.assistant.mp.data.datas.BreakBottomListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessBreakVehicleListErrorUpdate(
    private val model: BreakRuleViewModel,
    private val eleListResponse: LuYunResponse<BreakBottomListData>
) {
    operator fun invoke() {
        model.errMsg.value = eleListResponse.error_description
    }
}
