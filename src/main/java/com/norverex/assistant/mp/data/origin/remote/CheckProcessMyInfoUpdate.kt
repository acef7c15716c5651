/*
 * Sends a caller-built RequestBody to MyFragRetrofitClient's serviceApi and returns the MyInfoBean
 * reply.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.MyInfoBean
import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

/**
 * Building the body, including any field layout it needs, is left entirely to the caller.
 */
suspend fun checkProcessMyInfoUpdate(objects: RequestBody): LuYunResponse<MyInfoBean> {
    return MyFragRetrofitClient.serviceApi.checkProcessMyInfoUpdate(objects)
}
