package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.RepairStatsDetailDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlinx.coroutines.CoroutineScope

// Publishes the repair statistics detail of a successful response.
internal fun TyreViewModel.setRepairStatsDetail(
    flowResponse: LuYunResponse<RepairStatsDetailDataBean>
): suspend CoroutineScope.() -> Unit = {
    mRepairStatsDetailDataBean.value = flowResponse.data
}
