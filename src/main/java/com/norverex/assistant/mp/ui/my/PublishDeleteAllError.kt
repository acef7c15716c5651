package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Writes the same errMsg used by the work-day and item-delete failures.
 */
fun MyFragViewModel.publishDeleteAllError(checkProcessChepai: LuYunResponse<Any>) {
    errMsg.value= checkProcessChepai.error_description
}
