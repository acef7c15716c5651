/*
 * Fetches the other-cost list by forwarding a parameterless call to the shared
 * MyFragRetrofitClient service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.OtherCostBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Suspends, so it must run in a coroutine; exceptions reach the caller.
 */
suspend fun checkOtherCostList(): LuYunResponse<MutableList<OtherCostBean>> {
	return MyFragRetrofitClient.serviceApi.checkOtherCostList()
}
