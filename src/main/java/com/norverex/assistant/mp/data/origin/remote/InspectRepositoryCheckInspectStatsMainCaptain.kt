/*
 * Wraps the checkInspectStatsMainCaptain call: the four filter arguments go, in the same order, to
 * InspectRetrofitClient.serviceApi, and its LuYunResponse comes back unchanged. Any exception
 * thrown by that call reaches the caller.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectStatsList_New
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectRepositoryCheckInspectStatsMainCaptain(
    dateType: Int, date: String, deptId: String, vehicleId: String
): LuYunResponse<InspectStatsList_New> {
  return InspectRetrofitClient.serviceApi.checkInspectStatsMainCaptain(
      dateType, date, deptId, vehicleId
  )
}
