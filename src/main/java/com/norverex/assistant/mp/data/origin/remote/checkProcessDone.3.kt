package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectNeedDoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * queryParams goes through as one string, with no encoding or splitting here.
 */
suspend fun checkProcessDone(queryParams:String): LuYunResponse<InspectNeedDoBean> {
    return TyreRetrofitClient.serviceApi.checkProcessDone(queryParams)
}
