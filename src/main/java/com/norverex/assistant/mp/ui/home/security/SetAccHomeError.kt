/*
 * Puts a home summary response's error description into the view model's errMsg, which the other
 * error setters also write.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityAccHomeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class SetAccHomeError(
    private val viewModel: SecurityViewModel,
    private val response: LuYunResponse<SecurityAccHomeData>
) {
    operator fun invoke() {
        viewModel.errMsg.value = response.error_description
    }
}
