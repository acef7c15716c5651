/*
 * Fetches announcement badge data through the shared MyFragRetrofitClient service in a single
 * suspending call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.NoticeBadgeData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Any exception propagates to the calling coroutine.
 */
suspend fun checkProcessAnnouncementBadge() : LuYunResponse<NoticeBadgeData> {
	return MyFragRetrofitClient.serviceApi.checkProcessAnnouncementBadge()
}
