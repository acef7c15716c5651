package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.datas.KcpdHistoryBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Passes the response's data through unchanged, with no success or null check.
 */
fun TyreViewModel.publishKcpdHistoryBean(resultDetails: LuYunResponse<KcpdHistoryBean>) {
    mKcpdHistoryBean.value = resultDetails.data
}
