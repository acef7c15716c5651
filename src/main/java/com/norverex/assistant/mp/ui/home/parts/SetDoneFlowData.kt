/*
 * Combines the data of a use-flow response and a procurement response into one FlowData, use-flow
 * first, and assigns it to loadDoneFlowData.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsProcurementData
import com.norverex.assistant.mp.data.datas.PartsUseFlowData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun PartsViewModel.setDoneFlowData(
    response: LuYunResponse<PartsUseFlowData>,
    response2: LuYunResponse<PartsProcurementData>
) {
    loadDoneFlowData.value = PartsViewModel.FlowData(response.data, response2.data)
}
