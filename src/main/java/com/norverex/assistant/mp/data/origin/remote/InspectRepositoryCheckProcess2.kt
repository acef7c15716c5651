/*
 * Requests a CategoryBean through checkProcess2 with no arguments. The suspend call's
 * LuYunResponse is returned as is, without any checks.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.CategoryBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectRepositoryCheckProcess2(): LuYunResponse<CategoryBean> {
  return InspectRetrofitClient.serviceApi.checkProcess2()
}
