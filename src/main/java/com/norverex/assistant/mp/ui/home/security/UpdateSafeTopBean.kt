/*
 * Publishes a response's data payload as the view model's mSafeTopBean value, without looking at
 * its error.
 */
package com.norverex.assistant.mp.ui.home.security

import com.norverex.assistant.mp.data.datas.SafeListBean_Top
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun SecurityViewModel.updateSafeTopBean(resultAccStats: LuYunResponse<SafeListBean_Top>) {
    this.mSafeTopBean.value = resultAccStats.data
}
