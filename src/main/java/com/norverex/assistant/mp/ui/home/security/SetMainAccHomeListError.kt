/*
 * Copies a paged list response's error description into errMsg; the main list value itself is left
 * as it was.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityMsgListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class SetMainAccHomeListError(
    private val viewModel: SecurityViewModel,
    private val result: LuYunResponse<SecurityMsgListData>
) {
    operator fun invoke() {
        viewModel.errMsg.value = result.error_description
    }
}
