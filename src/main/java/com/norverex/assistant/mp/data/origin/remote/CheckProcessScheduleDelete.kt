/*
 * Passes the id unchanged to the service's delete call; the reply's payload is untyped Any.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessScheduleDelete(id:String): LuYunResponse<Any>{
    return MyFragRetrofitClient.serviceApi.checkProcessScheduleDelete(id)
}
