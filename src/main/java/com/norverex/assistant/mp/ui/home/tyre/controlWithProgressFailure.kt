package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Shows error_description, while the submit failure handler shows the error field instead.
 */
suspend fun TyreViewModel.controlWithProgressFailure(finallyResponse: LuYunResponse<*>) {
    errMsg.value = finallyResponse.error_description
}
