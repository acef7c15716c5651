/*
 * Provides two overloads that return NoticeMsgData1 from different clients: MonitorRetrofitClient
 * takes the no-argument call, MyFragRetrofitClient the typed and paged one.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MonitorRetrofitClient
import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.NoticeMsgData1
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessAnnouncementList1(): LuYunResponse<NoticeMsgData1> {
    return MonitorRetrofitClient.serviceApi.checkProcessAnnouncementList1()
}

/**
 * Kotlin selects this overload only when both type and page are supplied. Both go to the API in
 * the same order.
 */
suspend fun checkProcessAnnouncementList1(
	type: String
	, page: Int
): LuYunResponse<NoticeMsgData1> {
	return MyFragRetrofitClient.serviceApi.checkProcessAnnouncementList1(type, page)
}
