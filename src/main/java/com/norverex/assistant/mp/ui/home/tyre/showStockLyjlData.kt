package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.LyjlBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Replaces mStocklyjl with the response data; error_description is ignored here.
 */
internal suspend fun TyreViewModel.showStockLyjlData(flowResponse: LuYunResponse<LyjlBean>) {
    mStocklyjl.value = flowResponse.data

}
