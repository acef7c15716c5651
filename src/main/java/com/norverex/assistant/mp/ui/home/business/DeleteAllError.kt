package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Puts only error_description on errMsg, like the other error handlers.
 */
internal suspend fun BusinessViewModel.deleteAllError(checkProcessChepai: LuYunResponse<Any?>) {
    errMsg.value = checkProcessChepai.error_description

}
