/*
 * Publishes the data of an AccDay response into mSecurityAccDayBean, replacing the previous value.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.SecurityAccDayBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal fun setAccDayData(model: MonitorViewModel, resultAccDay: LuYunResponse<SecurityAccDayBean>) {
    model.mSecurityAccDayBean.value = resultAccDay.data
}
