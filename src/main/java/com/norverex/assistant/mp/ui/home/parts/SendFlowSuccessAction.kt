/*
 * Publishes to loadSendFlowData one FlowData built from the use flow data first and the
 * procurement data second, the reverse of the parameter order.
 */
package com.norverex.assistant.mp.ui.home.parts

import com.norverex.assistant.mp.data.datas.PartsProcurementData
import com.norverex.assistant.mp.data.datas.PartsUseFlowData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun PartsViewModel.sendFlowSuccessAction(response2: LuYunResponse<PartsUseFlowData>,response:LuYunResponse<PartsProcurementData>) {
    loadSendFlowData.value = PartsViewModel.FlowData(response2.data,response.data)
}
