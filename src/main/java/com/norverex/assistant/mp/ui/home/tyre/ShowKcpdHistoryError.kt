package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.KcpdHistoryBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Forwards only the error description; the response's data is never read.
 */
fun TyreViewModel.showKcpdHistoryError(resultDetails: LuYunResponse<KcpdHistoryBean>) {
    errMsg.value = resultDetails.error_description
}
