/*
 * Fetches a response whose payload type is left unfixed, so any caller must check or cast it.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessNoticeNumNewRequest(): LuYunResponse<*> = SecurityRetrofitClient.serviceApi.checkProcessNoticeNumNew()
