/*
 * Requests the BreakNewListDataDetails list for an id via the shared service client.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.BreakNewListDataDetails
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The response is returned as received, and its status is not checked here, so callers must handle
 * failures.
 */
internal suspend fun checkBreakListNewDetailsBlock(id: String): LuYunResponse<MutableList<BreakNewListDataDetails>> {
    return VehicleRetrofitClient.serviceApi.checkBreakListNewDetails(id)
}
