/*
 * Forwards a statistics query keyed by time, department, vehicle and user to
 * TyreRetrofitClient.serviceApi and returns its LuYunResponse unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.OtherCostStatBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The four Strings are passed in this exact order, so callers must not swap them.
 */
suspend fun checkOtherCostStats(time: String, deptId: String, vehicleId: String, userId: String): LuYunResponse<OtherCostStatBean> {
    return TyreRetrofitClient.serviceApi.checkOtherCostStats(time, deptId, vehicleId, userId)
}
