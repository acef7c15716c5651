/*
 * Error branch for the sign-in list request: it copies the response's error description into the
 * view model's shared errMsg.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.column.SignBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessSignInListStatsError (
    private val viewModel: SecurityViewModel,
    private val response: LuYunResponse<List<SignBean>>
) {
    operator fun invoke() {
        viewModel.errMsg.value = response.error_description
    }
}
