package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.TyreStatsDetailDataBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun TyreViewModel.checkProcessTyreStatsDetailSetData(flowResponse:LuYunResponse<TyreStatsDetailDataBean>){
    // Whatever data the response carries replaces the previous detail value. Nothing is merged.
    mTyreStatsDetailDataBean.value = flowResponse.data
}
