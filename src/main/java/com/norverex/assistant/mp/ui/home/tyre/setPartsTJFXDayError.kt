package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.PartsStatsDayData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlinx.coroutines.CoroutineScope

// Shows the error description of a failed daily parts statistics request.
internal fun TyreViewModel.setPartsTJFXDayError(
    flowResponse: LuYunResponse<PartsStatsDayData>
): suspend CoroutineScope.() -> Unit = {
    errMsg.value = flowResponse.error_description
}
