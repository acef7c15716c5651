/*
 * Mirrors the captain variant, with identical parameters and return type, but calls
 * checkInspectStatsMainDriver. It is a suspend function, so callers must invoke it from a
 * coroutine.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectStatsList_New
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectRepositoryCheckInspectStatsMainDriver(
    dateType: Int, date: String, deptId: String, vehicleId: String
): LuYunResponse<InspectStatsList_New> {
  return InspectRetrofitClient.serviceApi.checkInspectStatsMainDriver(
      dateType, date, deptId, vehicleId
  )
}
