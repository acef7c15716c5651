package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.NoticeMsgData1
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Takes the same arguments as checkProcessAnnouncementList, but the result is typed as
 * NoticeMsgData1.
 */
suspend fun checkProcessAnnouncementList1(
	type: String
	, page: Int
): LuYunResponse<NoticeMsgData1> {
	return MyFragRetrofitClient.serviceApi.checkProcessAnnouncementList1(type, page)
}
