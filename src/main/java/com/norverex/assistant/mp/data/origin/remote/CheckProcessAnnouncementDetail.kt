/*
 * Offers two ways to request a Record30 by id. One is a top-level function fixed to
 * BusinessRetrofitClient; the other is an extension on SecurityRetrofitClient.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessAnnouncementDetail(id: String): LuYunResponse<Record30> {
    return BusinessRetrofitClient.serviceApi.checkProcessAnnouncementDetail(id)
}

/**
 * As an extension, serviceApi here resolves to the receiver's API. The backend that answers
 * therefore depends on which form the caller uses.
 */
suspend fun SecurityRetrofitClient.checkProcessAnnouncementDetail(id: String): LuYunResponse<Record30> {
  return serviceApi.checkProcessAnnouncementDetail(id)
}
