/*
 * Passes an id to MyFragRetrofitClient's serviceApi and returns its reply unchanged, with no
 * processing of its own.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.datas.MaintainDetailListData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The payload type is nullable, so callers must handle a response that carries no detail data.
 */
suspend fun checkProcessMaintenanceDetail(id: String): LuYunResponse<MaintainDetailListData?> {
    return MyFragRetrofitClient.serviceApi.checkProcessMaintenanceDetail(id)
}
