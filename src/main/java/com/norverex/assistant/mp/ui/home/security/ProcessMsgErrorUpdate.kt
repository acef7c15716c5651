/*
 * Copies the response's error_description into errMsg, with the same body as
 * showProcessMsgPageError under another parameter name.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityMsgListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun SecurityViewModel.updateProcessMsgError(finallyResponse: LuYunResponse<SecurityMsgListData>) {
    errMsg.value = finallyResponse.error_description
}
