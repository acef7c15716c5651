/*
 * Merges the data of a use-flow response and a procurement response into one FlowData and
 * publishes it through loadTodoFlowData.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsProcurementData
import com.norverex.assistant.mp.data.datas.PartsUseFlowData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun PartsViewModel.publishTodoFlow(
    response2: LuYunResponse<PartsUseFlowData>,
    response: LuYunResponse<PartsProcurementData>,
) {
    // FlowData gets the use-flow data first and the procurement data second, the same order as the
    // parameters.
    loadTodoFlowData.value = PartsViewModel.FlowData(response2.data, response.data)
}
