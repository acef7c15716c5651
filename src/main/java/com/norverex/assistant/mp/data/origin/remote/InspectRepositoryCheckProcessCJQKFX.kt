/*
 * Forwards a single string argument to checkProcessCJQKFX and returns the resulting
 * InspectCJQKFXBean response. Errors from the suspending call are not caught here.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectCJQKFXBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectRepositoryCheckProcessCJQKFX(string: String): LuYunResponse<InspectCJQKFXBean> {
  return InspectRetrofitClient.serviceApi.checkProcessCJQKFX(string)
}
