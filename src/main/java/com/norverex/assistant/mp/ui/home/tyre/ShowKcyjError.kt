package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.KcyjBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Shares errMsg with the other error handlers, so the latest message wins.
 */
fun TyreViewModel.showKcyjError(resultDetails: LuYunResponse<KcyjBean>) {
    errMsg.value = resultDetails.error_description
}
