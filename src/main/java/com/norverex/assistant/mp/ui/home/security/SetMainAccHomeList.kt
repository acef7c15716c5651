/*
 * Stores a paged list response's data as the view model's main list, replacing the previous page
 * rather than appending to it.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityMsgListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class SetMainAccHomeList(
    private val viewModel: SecurityViewModel,
    private val result: LuYunResponse<SecurityMsgListData>
) {
    operator fun invoke() {
        viewModel.mMainAccHomeList.value = result.data
    }
}
