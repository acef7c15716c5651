package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Writes to the same controlProgressAction as the non-submit success handler.
 */
suspend fun TyreViewModel.controlWithProgressSubmitSuccess(finallyResponse: LuYunResponse<*>) {
    controlProgressAction.value = finallyResponse.data
}
