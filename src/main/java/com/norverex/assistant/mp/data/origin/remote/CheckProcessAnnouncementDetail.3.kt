package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Passes id straight through, and suspends, so callers must run it inside a coroutine.
 */
suspend fun SecurityRetrofitClient.checkProcessAnnouncementDetail(id: String): LuYunResponse<Record30> {
  return serviceApi.checkProcessAnnouncementDetail(id)
}
