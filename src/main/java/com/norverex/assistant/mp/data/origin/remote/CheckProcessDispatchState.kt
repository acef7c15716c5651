/*
 * Suspending wrapper that returns BusinessRetrofitClient's dispatch-state check for one id, as a
 * LuYunResponse whose payload is a Boolean.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessDispatchStateBlock(id: String): LuYunResponse<Boolean> {
    return BusinessRetrofitClient.serviceApi.checkProcessDispatchState(id)
}
