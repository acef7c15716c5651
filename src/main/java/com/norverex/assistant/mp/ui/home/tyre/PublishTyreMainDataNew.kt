package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.TyreHomeBeanNew
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun TyreViewModel.publishTyreMainDataNew(result: LuYunResponse<TyreHomeBeanNew>) {
    // Only the data field is published; error_description is not read here.
    mTyreMainData_New.value = result.data
}
