package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.InspectNeedDoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun TyreViewModel.publishInspectErrMsg(finallyResponse: LuYunResponse<InspectNeedDoBean>) {
    // errMsg is shared with publishTyreErrMsgNew, so the latest error overwrites the earlier one.
    errMsg.value = finallyResponse.error_description
}
