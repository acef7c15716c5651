/*
 * Suspend wrapper that sends a contract id to the shared service API's done call.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The payload is star-projected, so only the response wrapper is usable.
 */
suspend fun getBussinessContractDoneBlock(id: String): LuYunResponse<*> {
    return BusinessRetrofitClient.serviceApi.getBussinessContractDone(id)
}
