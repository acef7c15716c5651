/*
 * Success branch for saving a sign-in: it passes the response data on to controlProgressAction.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessSignInSaveSuccess(
    private val viewModel: SecurityViewModel,
    private val response: LuYunResponse<Any>
) {
    operator fun invoke() {
        viewModel.controlProgressAction.value = response.data
    }
}
