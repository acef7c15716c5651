/*
 * Parameterless suspending call that returns the result of serviceApi.checkTodayLoc directly.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient

suspend fun checkTodayLoc() = MonitorRetrofitClient.serviceApi.checkTodayLoc()
