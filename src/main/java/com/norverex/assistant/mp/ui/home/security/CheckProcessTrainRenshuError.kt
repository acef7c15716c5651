/*
 * Copies error_description into errMsg from a failed response whose data is a SecurityRenshuBean
 * list, leaving the list unread.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SecurityRenshuBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun SecurityViewModel.checkProcessTrainRenshuError(finallyResponse: LuYunResponse<List<SecurityRenshuBean>>) {
    errMsg.value = finallyResponse.error_description
}
