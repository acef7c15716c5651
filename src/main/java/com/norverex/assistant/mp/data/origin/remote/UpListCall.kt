/*
 * Sends a caller-built OkHttp RequestBody through upList; the response payload is typed only as
 * out Any.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse
import okhttp3.RequestBody

suspend fun upListCall(objects: RequestBody): LuYunResponse<out Any> {
    return TyreRetrofitClient.serviceApi.upList(objects)
}
