/*
 * Stores result.data in mNeedDoBean without first checking the response for an error.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun setNeedDoBean(
    viewModel: MyFragViewModel,
    result: LuYunResponse<NeedDoBean>
) {
    viewModel.mNeedDoBean.value = result.data
}
