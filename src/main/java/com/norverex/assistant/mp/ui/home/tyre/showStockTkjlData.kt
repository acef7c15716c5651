package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.TkjlBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Replaces mStocktkjl with the response data; error_description is ignored here.
 */
internal suspend fun TyreViewModel.showStockTkjlData(flowResponse: LuYunResponse<TkjlBean>) {
    mStocktkjl.value = flowResponse.data

}
