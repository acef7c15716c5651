/*
 * Sends a caller-built okhttp3 RequestBody to the service's maintenance submit call; encoding the
 * body is the caller's job.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun checkProcessSubmitMaintenance(objects: RequestBody): LuYunResponse<Any>{
    return MyFragRetrofitClient.serviceApi.checkProcessSubmitMaintenance(objects)
}
