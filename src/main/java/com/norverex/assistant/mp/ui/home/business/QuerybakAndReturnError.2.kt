package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Shares errMsg with the other handlers; a later failure replaces this message.
 */
internal fun BusinessViewModel.querybakAndReturnError(response: LuYunResponse<Any?>) {
    errMsg.value = response.error_description
}
