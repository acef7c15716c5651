package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectNeedDoBean
import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.datas.ToDoData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessDoneBlock(
    category: String,
    appQueryStr: String,
    page: Int,
    size: Int
): LuYunResponse<ToDoData> {
    return BusinessRetrofitClient.serviceApi.checkProcessDone(category, appQueryStr, page, size)
}

/**
 * Declared as an extension, so callers invoke it on SecurityRetrofitClient itself and pass
 * nothing.
 */
suspend fun SecurityRetrofitClient.checkProcessDone(): LuYunResponse<NeedDoBean> {
  return serviceApi.checkProcessDone()
}

suspend fun checkProcessDone(queryParams:String): LuYunResponse<InspectNeedDoBean> {
    return TyreRetrofitClient.serviceApi.checkProcessDone(queryParams)
}
