/*
 * Reports a failed captain-name response by copying its error_description into errMsg.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SelectCaptainNameBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun setCaptainNamesError(
    viewModel: SecurityViewModel,
    result: LuYunResponse<MutableList<SelectCaptainNameBean>>
) {
    // result.data is ignored here.
    viewModel.errMsg.value = result.error_description
}
