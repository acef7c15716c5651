/*
 * Passes terminalNo, channels and videoType to serviceApi.realTimeVideoUrl; channels is a single
 * String, not a list.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient

suspend fun realTimeVideoUrl(terminalNo: String, channels: String, videoType: String) = MonitorRetrofitClient.serviceApi.realTimeVideoUrl(terminalNo,channels,videoType)
