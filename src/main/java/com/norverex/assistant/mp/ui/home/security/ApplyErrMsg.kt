/*
 * Puts the safe-list response's error description into errMsg, replacing whatever message it held.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SafeListBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun SecurityViewModel.applyErrMsg(resultAccStats: LuYunResponse<List<SafeListBean>>) {
    errMsg.value = resultAccStats.error_description
}
