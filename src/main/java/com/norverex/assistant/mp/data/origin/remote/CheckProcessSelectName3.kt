/*
 * Gives SecurityRepository a suspending, parameterless request that returns the LuYunResponse of
 * SelectNameBean3 from the shared service's checkProcessSelectName3 unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SelectNameBean3
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun SecurityRepository.checkProcessSelectName3Request(): LuYunResponse<SelectNameBean3> {
    return SecurityRetrofitClient.serviceApi.checkProcessSelectName3()
}
