/*
 * Fetches BeforeTime from the shared service with no arguments; any exception the suspending call
 * throws reaches the caller.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.BeforeTime
import com.norverex.assistant.mp.data.origin.LuYunResponse

internal suspend fun checkBeforeTimeBlock(): LuYunResponse<BeforeTime> {
    return VehicleRetrofitClient.serviceApi.checkBeforeTime()
}
