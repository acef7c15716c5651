package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.TkjlBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Publishes only error_description to errMsg; mStocktkjl keeps its previous value.
 */
internal suspend fun TyreViewModel.showStockTkjlError(flowResponse: LuYunResponse<TkjlBean>) {
    errMsg.value = flowResponse.error_description
}
