package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Shows the error field, while controlWithProgressFailure shows error_description.
 */
suspend fun TyreViewModel.controlWithProgressSubmitFailure(finallyResponse: LuYunResponse<*>) {
    errMsg.value = finallyResponse.error
}
