/*
 * Calls the repository's checkProcessNeedDo and returns its response as is; any exception
 * propagates to the caller.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun requestNeedDo(
    viewModel: MyFragViewModel
): LuYunResponse<NeedDoBean> {
    return viewModel.repository.checkProcessNeedDo()
}
