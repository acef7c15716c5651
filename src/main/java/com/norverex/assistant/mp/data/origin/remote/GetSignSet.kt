/*
 * Takes no arguments and returns the security service's SignSetData wrapped in LuYunResponse.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SignSetData
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun getSignSetRequest(): LuYunResponse<SignSetData> =
    SecurityRetrofitClient.serviceApi.getSignSet()
