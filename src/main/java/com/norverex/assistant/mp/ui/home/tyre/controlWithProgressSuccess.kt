package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Publishes the response payload to controlProgressAction, the same target the submit path writes
 * to.
 */
suspend fun TyreViewModel.controlWithProgressSuccess(finallyResponse: LuYunResponse<*>) {
    controlProgressAction.value = finallyResponse.data
}
