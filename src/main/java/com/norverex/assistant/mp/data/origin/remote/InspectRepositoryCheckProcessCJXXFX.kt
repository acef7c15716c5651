/*
 * Calls checkProcessCJXXFX with one string and returns a LuYunResponse holding a mutable list of
 * InspectCJXXFXBean, unlike the single-bean CJQKFX wrappers.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectCJXXFXBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectRepositoryCheckProcessCJXXFX(string: String): LuYunResponse<MutableList<InspectCJXXFXBean>> {
  return InspectRetrofitClient.serviceApi.checkProcessCJXXFX(string)
}
