/*
 * Copies the error description of a response into the view model's errMsg value.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SafeListBean_Top
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun SecurityViewModel.updateErrMsg(resultAccStats: LuYunResponse<SafeListBean_Top>) {
    this.errMsg.value = resultAccStats.error_description
}
