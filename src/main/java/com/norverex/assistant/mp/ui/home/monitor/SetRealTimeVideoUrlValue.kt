/*
 * Copies the video-URL response's string-map data into mRealTimeVideoUrl, replacing its previous
 * value.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.origin.LuYunResponse

fun MonitorViewModel.setRealTimeVideoUrlValue(result: LuYunResponse<Map<String, String>>) {
    mRealTimeVideoUrl.value = result.data
}
