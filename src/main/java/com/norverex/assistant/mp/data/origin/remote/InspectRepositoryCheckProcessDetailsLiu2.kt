/*
 * Fetches a single InspectLiuchengData2 for a key string from the inspect service, unlike
 * checkProcessDetailsLiu, which returns a list.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectLiuchengData2
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 *巡查管理流程-流程
 */

suspend fun checkProcessDetailsLiu2(string: String): LuYunResponse<InspectLiuchengData2> {
    // The string is forwarded unchanged.
    return InspectRetrofitClient.serviceApi.checkProcessDetailsLiu2(string)
}
