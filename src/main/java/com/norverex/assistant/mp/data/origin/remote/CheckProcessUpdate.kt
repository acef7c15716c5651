/*
 * Forwards a prepared RequestBody to the service's update call and returns the Any-typed response
 * without inspecting it.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun checkProcessUpdate(objects: RequestBody): LuYunResponse<Any>{
    return MyFragRetrofitClient.serviceApi.checkProcessUpdate(objects)
}
