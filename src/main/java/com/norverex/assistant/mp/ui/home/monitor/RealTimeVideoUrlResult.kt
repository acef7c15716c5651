/*
 * Suspends while the repository fetches real-time video URLs for a terminal and its channels,
 * returning the response unchanged.
 */
package com.norverex.assistant.mp.ui.home.monitor

import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun MonitorViewModel.realTimeVideoUrlResult(
    terminalNo: String,
    channels: String,
    videoType: String
): LuYunResponse<Map<String, String>> {
    return repository.realTimeVideoUrl(terminalNo, channels, videoType)
}
