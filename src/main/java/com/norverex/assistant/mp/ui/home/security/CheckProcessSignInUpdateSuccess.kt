/*
 * Success branch for updating a sign-in: it passes the response data on to controlProgressAction.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal class CheckProcessSignInUpdateSuccess(
    private val viewModel: SecurityViewModel,
    private val resultDetails: LuYunResponse<Any>
) {
    operator fun invoke() {
        viewModel.controlProgressAction.value = resultDetails.data
    }
}
