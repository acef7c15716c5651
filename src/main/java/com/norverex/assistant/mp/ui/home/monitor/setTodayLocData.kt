/*
 * Copies a today-location response's data into mListTodayLocData, replacing earlier records, while
 * setTodayLocError handles its errors.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.TodayLocData
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun setTodayLocData(model: MonitorViewModel, result: LuYunResponse<List<TodayLocData>>) {
    model.mListTodayLocData.value = result.data
}
