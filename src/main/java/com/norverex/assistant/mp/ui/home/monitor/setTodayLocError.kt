/*
 * Moves a today-location response's error_description into errMsg, the one field shared with the
 * GPS, title and process-detail error setters.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.TodayLocData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun setTodayLocError(model: MonitorViewModel, result: LuYunResponse<List<TodayLocData>>) {
    model.errMsg.value = result.error_description
}
