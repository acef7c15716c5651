package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.LyjlBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Publishes only error_description to errMsg; mStocklyjl keeps its previous value.
 */
internal suspend fun TyreViewModel.showStockLyjlError(flowResponse: LuYunResponse<LyjlBean>) {
    errMsg.value = flowResponse.error_description
}
