/*
 * Copies a GPS response's error_description into errMsg, the field that setTitleError,
 * setTodayLocError and showProcessDetailError also write.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.datas.MonitorGPSList
import com.norverex.assistant.mp.data.origin.LuYunResponse

fun setGpsNetError(model: MonitorViewModel, resultMonitorGPS: LuYunResponse<MonitorGPSList>) {
    model.errMsg.value = resultMonitorGPS.error_description
}
