/*
 * Extends SecurityRetrofitClient with a suspending call that forwards deptId to serviceApi and
 * returns the DispatchSelectVehicleData response.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.DispatchSelectVehicleData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * deptId may be null; this function does no null check of its own and forwards it unchanged.
 */
suspend fun SecurityRetrofitClient.checkProcessDispatchVehicle(deptId: String?): LuYunResponse<DispatchSelectVehicleData> {
  return serviceApi.checkProcessDispatchVehicle(deptId)
}
