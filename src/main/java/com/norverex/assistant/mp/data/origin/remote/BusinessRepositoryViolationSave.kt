/*
 * Sends the violation-entry request body to the business service API and returns its response as
 * received.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

import okhttp3.RequestBody

/**
 * 违章录入，保存
 */
 suspend fun violationSaveBlock(body : RequestBody) : LuYunResponse<Any> {
     // No apiCall wrapper is used here, so any exception from this call reaches the caller.
     return BusinessRetrofitClient.serviceApi.violationSave(body)
}
