/*
 * Copies a response's captain-name list into the view model's mSelectCaptainNameBean.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SelectCaptainNameBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun setCaptainNames(
    viewModel: SecurityViewModel,
    result: LuYunResponse<MutableList<SelectCaptainNameBean>>
) {
    // Error fields of result are not consulted here.
    viewModel.mSelectCaptainNameBean.value = result.data
}
