package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectToDoBeanData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Same parameters and result type as checkProcessSend; page and size are forwarded without
 * adjustment.
 */
suspend fun checkProcessNeedDo(appQueryStr: String, page: Int, size: Int): LuYunResponse<InspectToDoBeanData> =
    InspectRetrofitClient.serviceApi.checkProcessNeedDo(appQueryStr, page, size)
