/*
 * Sends a request body the caller has built to the service API and returns the response typed as
 * LuYunResponse<MyInfoBean>, so callers need no cast.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.MyInfoBean
import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun tenantUserMyInfoUpdate(objects: RequestBody): LuYunResponse<MyInfoBean> =
    MyFragRetrofitClient.serviceApi.tenantUserMyInfoUpdate(objects)
