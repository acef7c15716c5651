/*
 * Forwards vehicleId, deptId and issusTime in that order to serviceApi.checkProessDetailList; the
 * return type is inferred from that call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient

suspend fun checkProessDetailList(vehicleId: String, deptId: String, issusTime: String) = MonitorRetrofitClient.serviceApi.checkProessDetailList(vehicleId,deptId, issusTime)
