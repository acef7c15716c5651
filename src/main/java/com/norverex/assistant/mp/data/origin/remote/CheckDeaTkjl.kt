/*
 * Suspends on the shared Retrofit service with one process id and hands back its LuYunResponse
 * wrapper as is, with no added handling.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.Dea
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 获取配件使用记录
 */
suspend fun checkDeaTkjl(processId: String): LuYunResponse<Dea> {
    return TyreRetrofitClient.serviceApi.checkDeaTkjl(processId)
}
