package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.PartsStatsData
import com.norverex.assistant.mp.data.origin.LuYunResponse
import kotlinx.coroutines.CoroutineScope

// Shows the error description of a failed parts statistics request.
internal fun TyreViewModel.setPartsTJFXError(
    flowResponse: LuYunResponse<List<PartsStatsData>>
): suspend CoroutineScope.() -> Unit = {
    errMsg.value = flowResponse.error_description
}
