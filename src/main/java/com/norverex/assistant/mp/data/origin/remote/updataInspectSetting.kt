/*
 * Forwards a prebuilt request body to updataInspectSetting; nothing here catches errors, so any
 * failure from that call reaches the caller.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun updataInspectSetting(objects: RequestBody): LuYunResponse<*> =
    MyFragRetrofitClient.serviceApi.updataInspectSetting(objects)
