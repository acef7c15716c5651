package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.TyreMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Posts only the error description; the response data is ignored.
 */
fun TyreViewModel.checkProcessMainNoCarError(finallyResponse: LuYunResponse<TyreMainData>) {
    errMsg.value = finallyResponse.error_description
}
