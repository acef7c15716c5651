package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.TyreStatsDataNew
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only error_description is read. The stored stats list keeps its last value.
 */
internal fun TyreViewModel.checkProcessTyrerTJFXNewError(flowResponse:LuYunResponse<List<TyreStatsDataNew>>){
    errMsg.value = flowResponse.error_description
}
