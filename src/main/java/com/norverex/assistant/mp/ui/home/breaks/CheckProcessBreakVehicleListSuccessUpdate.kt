/*
 * Stores the data of a BreakBottomListData response into the view model's mBreakBottomListData
 * value when invoked, without reading its error fields.
 */
package com.norverex.assistant.mp.ui.home.breaks

import com.norverex.assistant.mp.data.datas.BreakBottomListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessBreakVehicleListSuccessUpdate(
    private val model: BreakRuleViewModel,
    private val eleListResponse: LuYunResponse<BreakBottomListData>
) {
    operator fun invoke() {
        model.mBreakBottomListData.value = eleListResponse.data
    }
}
