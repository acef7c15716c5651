/*
 * Extends SecurityRetrofitClient with a suspending call that passes ids to serviceApi and returns
 * its LuYunResponse unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityAccidentDetaiBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityRetrofitClient.checkProcessAccidentDetai(ids: String): LuYunResponse<SecurityAccidentDetaiBean> {
  // No wrapping or catching, so any exception from serviceApi reaches the caller.
  return serviceApi.checkProcessAccidentDetai(ids)
}
