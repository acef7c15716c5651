/*
 * Passes an id to MyFragRetrofitClient's serviceApi and returns the Record48 reply unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.Record48
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Unlike the detail call, this payload type is non-null, and no exception is caught here.
 */
suspend fun checkProcessMaintenanceInfo(id: String): LuYunResponse<Record48> {
    return MyFragRetrofitClient.serviceApi.checkProcessMaintenanceInfo(id)
}
