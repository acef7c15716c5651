/*
 * Forwards issusTime and deptId unchanged to serviceApi.checkProcessTJFXYY and returns its result;
 * call it from a coroutine.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient

suspend fun checkProcessTJFXYY(issusTime: String, deptId: String) = MonitorRetrofitClient.serviceApi.checkProcessTJFXYY(issusTime,deptId)
