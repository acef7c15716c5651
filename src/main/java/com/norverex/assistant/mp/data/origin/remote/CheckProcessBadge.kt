/*
 * Extends SecurityRetrofitClient with a suspending call that forwards a category to serviceApi for
 * NewMessageAlertDatas.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.NewMessageAlertDatas
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * A null category is passed on as is, and the response comes back unwrapped.
 */
suspend fun SecurityRetrofitClient.checkProcessBadge(category: String?): LuYunResponse<NewMessageAlertDatas> {
  return serviceApi.checkProcessBadge(category)
}
