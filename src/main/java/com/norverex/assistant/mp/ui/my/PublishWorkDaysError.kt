/*
 * Writes error_description into errMsg, and the work-days list in the response is not read.
 */
package com.norverex.assistant.mp.ui.my

import com.norverex.assistant.mp.data.datas.WorkDaysBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MyFragViewModel.publishWorkDaysError(response: LuYunResponse<out List<WorkDaysBean>?>) {
    errMsg.value= response.error_description
}
