/*
 * Has the same result type as InspectRepositoryCheckProcessCJQKFX, but also passes deptId to
 * checkProcessCJQKFX2. Argument order matters, because the compiler cannot tell the two plain
 * string parameters apart.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectCJQKFXBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectRepositoryCheckProcessCJQKFX2(
    string: String, deptId: String
): LuYunResponse<InspectCJQKFXBean> {
  return InspectRetrofitClient.serviceApi.checkProcessCJQKFX2(
      string, deptId
  )
}
