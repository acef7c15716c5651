/*
 * Requests one page of done tasks matching a query string from the inspect service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 *
 *已办任务（分页）
 */
suspend fun checkProcessDone(appQueryStr: String, page: Int, size: Int): LuYunResponse<InspectToDoBeanData> {
    // page and size are forwarded without range checks.
    return InspectRetrofitClient.serviceApi.checkProcessDone(appQueryStr, page, size)
}
