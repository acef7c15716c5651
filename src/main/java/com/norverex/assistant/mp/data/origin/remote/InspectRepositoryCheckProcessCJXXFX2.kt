/*
 * Passes vehicleId, type and issusTime, all strings, positionally to checkProcessCJXXFX2. Swapping
 * them would still compile. The response carries a single InspectDriverMainBean rather than a
 * list.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectDriverMainBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectRepositoryCheckProcessCJXXFX2(
    vehicleId: String, type: String, issusTime: String
): LuYunResponse<InspectDriverMainBean> {
  return InspectRetrofitClient.serviceApi.checkProcessCJXXFX2(
      vehicleId, type, issusTime
  )
}
