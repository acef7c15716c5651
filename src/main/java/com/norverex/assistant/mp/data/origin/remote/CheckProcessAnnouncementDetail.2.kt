package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.Record30
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The id is passed through unchanged; no validation happens before the request.
 */
suspend fun checkProcessAnnouncementDetail(id: String) : LuYunResponse<Record30> {
	return MyFragRetrofitClient.serviceApi.checkProcessAnnouncementDetail(id)
}
