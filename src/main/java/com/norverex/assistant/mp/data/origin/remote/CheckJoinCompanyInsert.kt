/*
 * Passes a caller-built RequestBody to serviceApi.checkJoinCompanyInsert; the response type
 * parameter is Any.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

/**
 * Nothing is encoded here; errors reach the caller.
 */
internal suspend fun checkJoinCompanyInsert(objects: RequestBody): LuYunResponse<Any> =
    MyFragRetrofitClient.serviceApi.checkJoinCompanyInsert(objects)
