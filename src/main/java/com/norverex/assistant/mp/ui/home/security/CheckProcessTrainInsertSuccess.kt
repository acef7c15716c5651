/*
 * On insert success, sets controlProgressAction to the response's data payload.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun SecurityViewModel.checkProcessTrainInsertSuccess(finallyResponse: LuYunResponse<out Any?>) {
    controlProgressAction.value = finallyResponse.data
}
