/*
 * Captures a paged list query (date type, page index current, page size) and sends it through the
 * view model's repository when invoked from a coroutine.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityMsgListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class FetchAccHomeList(
    private val viewModel: SecurityViewModel,
    private val dateType: String?,
    private val current: Int,
    private val size: Int
) {
    suspend operator fun invoke(): LuYunResponse<SecurityMsgListData> =
        viewModel.repository.checkProcessAccHomeList(dateType, current, size)
}
