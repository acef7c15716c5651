/*
 * Copies the cancel response's error_description into errMsg, overwriting whatever message errMsg
 * held before.
 */
package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun BusinessViewModel.postCancelError(customResponse: LuYunResponse<Any?>) {
    errMsg.value = customResponse.error_description
}
