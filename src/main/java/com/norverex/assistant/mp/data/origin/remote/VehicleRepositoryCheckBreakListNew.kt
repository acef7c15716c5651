/*
 * Looks up BreakNewListData for one id through the shared service client, returning the
 * LuYunResponse wrapper without unwrapping or checking it.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.BreakNewListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun checkBreakListNewBlock(id: String): LuYunResponse<BreakNewListData> {
    return VehicleRetrofitClient.serviceApi.checkBreakListNew(id)
}
