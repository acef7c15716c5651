package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.TyreMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only error_description is published, and the rest of the response is dropped.
 */
fun TyreViewModel.setErrMsg(it:LuYunResponse<TyreMainData>){
    errMsg.value = it.error_description
}
