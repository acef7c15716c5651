/*
 * Hands selectDate unchanged to the service's list call; no format is enforced and the payload is
 * untyped.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.MyFragRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessScheduleList(selectDate: String):LuYunResponse<Any>{
    return MyFragRetrofitClient.serviceApi.checkProcessScheduleList(selectDate)
}
