/*
 * Copies the video-URL response's error_description into errMsg, replacing its previous value.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MonitorViewModel.setRealTimeVideoUrlError(result: LuYunResponse<Map<String, String>>) {
    errMsg.value = result.error_description
}
