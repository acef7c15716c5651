/*
 * Publishes a loaded message page by assigning the response's data to mSecurityMsgBean, replacing
 * any earlier value.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityMsgListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun SecurityViewModel.showProcessMsgPage(resultDetails: LuYunResponse<SecurityMsgListData>) {
    mSecurityMsgBean.value = resultDetails.data
}
