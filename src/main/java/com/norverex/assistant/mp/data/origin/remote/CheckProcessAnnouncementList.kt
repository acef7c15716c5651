/*
 * Fetches one page of announcements of a given type from the shared MyFragRetrofitClient service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.NoticeMsgData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * type and page pass through to the service unchanged.
 */
suspend fun checkProcessAnnouncementList(type: String, page: Int): LuYunResponse<NoticeMsgData> {
	return MyFragRetrofitClient.serviceApi.checkProcessAnnouncementList(type, page)
}
