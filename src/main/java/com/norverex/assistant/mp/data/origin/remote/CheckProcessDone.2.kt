package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Suspends until serviceApi replies; any exception it throws reaches the caller uncaught.
 */
suspend fun SecurityRetrofitClient.checkProcessDone(): LuYunResponse<NeedDoBean> {
  return serviceApi.checkProcessDone()
}
