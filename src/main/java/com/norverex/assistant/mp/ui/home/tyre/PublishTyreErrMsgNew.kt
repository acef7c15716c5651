package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.TyreHomeBeanNew
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun TyreViewModel.publishTyreErrMsgNew(result: LuYunResponse<TyreHomeBeanNew>) {
    // Publishes only the error text; mTyreMainData_New keeps whatever it held before.
    errMsg.value = result.error_description
}
