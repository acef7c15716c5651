package com.norverex.assistant.mp.ui.home.business

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * error_description is forwarded as is; no default message is put in its place.
 */
internal fun BusinessViewModel.onReadAllError(checkProcessChepai: LuYunResponse<Any?>) {
    errMsg.value = checkProcessChepai.error_description
}
