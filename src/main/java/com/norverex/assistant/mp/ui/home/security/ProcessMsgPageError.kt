/*
 * Reports a failed message-page response by writing its error_description into the view model's
 * errMsg holder.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityMsgListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun SecurityViewModel.showProcessMsgPageError(resultDetails: LuYunResponse<SecurityMsgListData>) {
    errMsg.value = resultDetails.error_description
}
