/*
 * Fetches today's location records from the view model's repository, taking no filters, and
 * returns the response unchanged.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.TodayLocData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun fetchTodayLoc(model: MonitorViewModel): LuYunResponse<List<TodayLocData>> {
    return model.repository.checkTodayLoc()
}
