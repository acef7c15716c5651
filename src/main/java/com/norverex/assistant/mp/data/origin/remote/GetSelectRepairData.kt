/*
 * Requests the SelectRepairData list from the parts service with no arguments and returns the
 * wrapped response as received.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.PartsRetrofitClient
import com.norverex.assistant.mp.data.datas.SelectRepairData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun getSelectRepairData() : LuYunResponse<MutableList<SelectRepairData>> {
    return PartsRetrofitClient.serviceApi.getSelectRepairData()
}
