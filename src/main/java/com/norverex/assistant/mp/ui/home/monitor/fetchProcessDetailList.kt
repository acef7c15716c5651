/*
 * Asks the view model's repository for process detail rows of one vehicle, department and
 * issusTime, returning its response unchanged.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorDayBeanA
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun fetchProcessDetailList(
    model: MonitorViewModel,
    vehicleId: String,
    deptId: String,
    issusTime: String
): LuYunResponse<List<MonitorDayBeanA>> {
    return model.repository.checkProessDetailList(vehicleId, deptId, issusTime)
}
