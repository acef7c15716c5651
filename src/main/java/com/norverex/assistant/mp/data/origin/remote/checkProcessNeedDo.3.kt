package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectNeedDoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * queryParams is forwarded as one string, with no encoding or validation done here.
 */
suspend fun checkProcessNeedDo(queryParams: String): LuYunResponse<InspectNeedDoBean> {
    return TyreRetrofitClient.serviceApi.checkProcessNeedDo(queryParams)
}
