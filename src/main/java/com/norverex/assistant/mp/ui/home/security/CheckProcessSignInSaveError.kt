/*
 * Error branch for saving a sign-in: it puts the response's error description into errMsg.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessSignInSaveError(
    private val viewModel: SecurityViewModel,
    private val response: LuYunResponse<Any>
) {
    operator fun invoke() {
        viewModel.errMsg.value =  response.error_description
    }
}
