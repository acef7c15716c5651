/*
 * Calls outKcpdSet without arguments; the response payload is typed only as out Any.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun outKcpdSetCall(): LuYunResponse<out Any> {
    return TyreRetrofitClient.serviceApi.outKcpdSet()
}
