/*
 * Loads an InspectLiuchengData list for a key string from the inspect service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectLiuchengData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 *巡查管理详情-流程
 */

suspend fun checkProcessDetailsLiu(string: String): LuYunResponse<out List<InspectLiuchengData>> {
    // The out projection makes the list readable but not settable through this response.
    return InspectRetrofitClient.serviceApi.checkProcessDetailsLiu(string)
}
