/*
 * Copies an AccDay response's error_description into errMsg, the same holder the other error
 * setters here write to.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.SecurityAccDayBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun setAccDayError(model: MonitorViewModel, resultAccDay: LuYunResponse<SecurityAccDayBean>) {
    model.errMsg.value = resultAccDay.error_description
}
