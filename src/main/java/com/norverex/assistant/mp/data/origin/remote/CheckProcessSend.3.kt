package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.NeedDoBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Takes no arguments; must be called from a coroutine because it suspends.
 */
suspend fun SecurityRepository.checkProcessSend():LuYunResponse<NeedDoBean>{
    return SecurityRetrofitClient.serviceApi.checkProcessSend()
}
