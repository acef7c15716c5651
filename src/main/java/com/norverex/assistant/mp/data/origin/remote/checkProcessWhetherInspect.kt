/*
 * Queries the inspection service with inspectType and receives an Int wrapped in LuYunResponse.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * Callers must read the Int payload from the response, since nothing here converts it.
 */
suspend fun checkProcessWhetherInspect(inspectType:String):LuYunResponse<Int> =
    InspectRetrofitClient.serviceApi.checkProcessWhetherInspect(inspectType)
