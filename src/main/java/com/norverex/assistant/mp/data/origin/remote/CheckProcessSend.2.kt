package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Same parameters and result type as checkProcessNeedDo; page and size are not adjusted.
 */
suspend fun checkProcessSend(appQueryStr: String, page: Int, size: Int): LuYunResponse<InspectToDoBeanData> =
    InspectRetrofitClient.serviceApi.checkProcessSend(appQueryStr, page, size)
