/*
 * Sets mWorkDaysBean to the response's WorkDaysBean list, which the response type allows to be
 * null.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.WorkDaysBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.publishWorkDays(response: LuYunResponse<out List<WorkDaysBean>?>) {
    mWorkDaysBean.value= response.data
}
