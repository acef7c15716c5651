/*
 * Copies the response's error_description into errMsgGPS, replacing its previous value.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MonitorViewModel.setErrMsgGPSValue(resultMonitorGPS: LuYunResponse<Any?>) {
    errMsgGPS.value = resultMonitorGPS.error_description
}
