/*
 * Loads one Record30 by id. Unlike its sibling wrappers, it goes through MyFragRetrofitClient
 * rather than InspectRetrofitClient, so changes to that client affect it.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun InspectRepositoryCheckProcessAnnouncementDetail(id: String): LuYunResponse<Record30> {
  return MyFragRetrofitClient.serviceApi.checkProcessAnnouncementDetail(id)
}
