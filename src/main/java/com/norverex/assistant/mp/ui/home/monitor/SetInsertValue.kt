/*
 * Copies the response's data into mInsert, replacing its previous value.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MonitorViewModel.setInsertValue(resultMonitorGPS: LuYunResponse<Any?>) {
    mInsert.value = resultMonitorGPS.data
}
