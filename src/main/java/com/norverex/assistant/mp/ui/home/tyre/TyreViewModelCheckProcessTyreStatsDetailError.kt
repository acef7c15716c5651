package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.TyreStatsDetailDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only error_description is read. The stored detail data is left unchanged.
 */
internal fun TyreViewModel.checkProcessTyreStatsDetailError(flowResponse:LuYunResponse<TyreStatsDetailDataBean>){
    errMsg.value = flowResponse.error_description
}
