/*
 * Forwards a prepared RequestBody to the service's checkProcessUpdatevehicl call; no errors are
 * caught and the payload stays Any.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun checkProcessUpdatevehicl(objects: RequestBody): LuYunResponse<Any>{
    return MyFragRetrofitClient.serviceApi.checkProcessUpdatevehicl(objects)
}
