/*
 * Queries VehicleQueryData by name and deptId through the shared security client; either may be
 * null and is forwarded unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.VehicleQueryData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessQueryVehicleRequest(name: String?,deptId: String?): LuYunResponse<VehicleQueryData> = SecurityRetrofitClient.serviceApi.checkProcessQueryVehicle(name,deptId)
