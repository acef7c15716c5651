/*
 * Writes data to mNeedDoBean, the field setNeedDoBean also writes, so whichever runs last wins.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun setNeedSignBean(
    viewModel: MyFragViewModel,
    result: LuYunResponse<NeedDoBean>
) {
    viewModel.mNeedDoBean.value = result.data
}
