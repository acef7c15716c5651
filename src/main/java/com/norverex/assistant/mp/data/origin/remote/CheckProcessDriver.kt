/*
 * Fetches a user's MyFragUserBean record by userId through the shared MyFragRetrofitClient
 * service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.MyFragUserBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * userId is passed unchanged, and exceptions reach the caller.
 */
suspend fun checkProcessDriver(userId: String): LuYunResponse<MyFragUserBean> {
	return MyFragRetrofitClient.serviceApi.checkProcessDriver(userId)
}
