package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.TyreStatsDataNew
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The whole returned list replaces the previous stats value, with no merging or filtering.
 */
internal fun TyreViewModel.checkProcessTyrerTJFXNewSetData(flowResponse:LuYunResponse<List<TyreStatsDataNew>>){
    mTyreStatsDataNew.value = flowResponse.data
}
