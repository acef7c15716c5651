/*
 * Copies a response's data into the view model's home summary holder, replacing any earlier value;
 * whether the response succeeded is not checked here.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityAccHomeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class SetAccHomeData(
    private val viewModel: SecurityViewModel,
    private val response: LuYunResponse<SecurityAccHomeData>
) {
    operator fun invoke() {
        viewModel.mSecurityAccHomeData.value = response.data
    }
}
