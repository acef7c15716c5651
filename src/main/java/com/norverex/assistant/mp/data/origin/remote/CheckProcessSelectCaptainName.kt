/*
 * Gives SecurityRepository a suspending request that returns the shared SecurityRetrofitClient
 * service's checkProcessSelectCaptainName result as is: a LuYunResponse holding a mutable
 * SelectCaptainNameBean list.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SelectCaptainNameBean
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityRepository.checkProcessSelectCaptainNameRequest(): LuYunResponse<MutableList<SelectCaptainNameBean>> {
    return SecurityRetrofitClient.serviceApi.checkProcessSelectCaptainName()
}
