package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The list comes back as the service interface declares it.
 */
suspend fun SecurityRetrofitClient.checkProcessDictionary(code: String): LuYunResponse<MutableList<DictData>> {
  return serviceApi.checkProcessDictionary(code)
}
