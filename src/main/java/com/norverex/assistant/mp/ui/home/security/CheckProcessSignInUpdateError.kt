/*
 * Error branch for updating a sign-in: it puts the response's error description into errMsg.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessSignInUpdateError(
    private val viewModel: SecurityViewModel,
    private val resultDetails: LuYunResponse<Any>
) {
    operator fun invoke() {
        viewModel.errMsg.value = resultDetails.error_description
    }
}
