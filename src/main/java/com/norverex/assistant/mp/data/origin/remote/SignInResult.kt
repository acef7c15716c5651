/*
 * Requests sign results through the security client's service API for a single signTimeIndex
 * string.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SignResultData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The result is a mutable list of SignResultData inside LuYunResponse.
 */
internal suspend fun signInResultRequest(
    signTimeIndex: String
): LuYunResponse<MutableList<SignResultData>> =
    SecurityRetrofitClient.serviceApi.signInResult(
        signTimeIndex
    )
