/*
 * Suspending wrapper that passes an id to BusinessRetrofitClient's stop check and returns its
 * response unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessDepatchStopBlock(id: String): LuYunResponse<Any> {
    return BusinessRetrofitClient.serviceApi.checkProcessDepatchStop(id)
}
