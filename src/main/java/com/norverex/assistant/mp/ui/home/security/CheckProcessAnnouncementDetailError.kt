package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Only the error description is published; the response's data is ignored.
 */
fun SecurityViewModel.showAnnouncementDetailError(checkProcessChepai: LuYunResponse<Record30>) {
    errMsg.value = checkProcessChepai.error_description
}
