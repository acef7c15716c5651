/*
 * Copies an other-cost response's error_description into errMsg, so errMsg holds whichever error
 * was posted last.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.OtherCostBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.postOtherCostListError(response: LuYunResponse<List<OtherCostBean>>) {
    errMsg.value = response.error_description
}
