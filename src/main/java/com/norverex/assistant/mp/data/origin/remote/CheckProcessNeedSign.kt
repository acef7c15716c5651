/*
 * Calls MyFragRetrofitClient's serviceApi without arguments and returns its NeedDoBean reply
 * unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Exceptions from the service call are not caught here and reach the calling coroutine.
 */
suspend fun checkProcessNeedSign(): LuYunResponse<NeedDoBean> {
	return MyFragRetrofitClient.serviceApi.checkProcessNeedSign()
}
