/*
 * On remove success, sets controlProgressAction to the response data, the same way insert success
 * does.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun SecurityViewModel.checkProcessTrainRemoveSuccess(finallyResponse: LuYunResponse<out Any?>) {
    controlProgressAction.value = finallyResponse.data
}
