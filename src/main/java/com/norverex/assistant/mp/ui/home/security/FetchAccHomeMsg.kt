/*
 * Takes no query arguments; each invocation asks the view model's repository afresh for home
 * message data and returns that call's response.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityAccHomeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class FetchAccHomeMsg(private val viewModel: SecurityViewModel) {
    suspend operator fun invoke(): LuYunResponse<SecurityAccHomeData> =
        viewModel.repository.checkProcessAccHomeMsg()
}
