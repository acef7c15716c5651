package com.norverex.assistant.mp.ui.home.tyre

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only error_description is copied into errMsg. The response data is ignored.
 */
internal fun TyreViewModel.checkProcessError(finallyResponse: LuYunResponse<Any>) {
    errMsg.value = finallyResponse.error_description
}
