package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.PartsStatsDayData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlinx.coroutines.CoroutineScope

// Publishes the daily parts statistics of a successful response.
internal fun TyreViewModel.setPartsTJFXDayData(
    flowResponse: LuYunResponse<PartsStatsDayData>
): suspend CoroutineScope.() -> Unit = {
    mPartsStatsDayData.value = flowResponse.data
}
