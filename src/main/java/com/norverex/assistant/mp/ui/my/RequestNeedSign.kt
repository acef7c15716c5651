/*
 * Calls the repository's checkProcessNeedSign and returns its response, which uses the same
 * NeedDoBean type as need-do.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun requestNeedSign(
    viewModel: MyFragViewModel
): LuYunResponse<NeedDoBean> {
    return viewModel.repository.checkProcessNeedSign()
}
