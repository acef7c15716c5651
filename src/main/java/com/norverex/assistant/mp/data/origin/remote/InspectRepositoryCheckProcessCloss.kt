/*
 * Closes a process instance, giving a delete reason, through the inspect service.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * 关闭流程
 */

suspend fun checkProcessCloss(deleteReason: String, processInstanceId: String): LuYunResponse<out Any> {

    // Callers get an untyped payload, declared as out Any.
    return InspectRetrofitClient.serviceApi.checkProcessCloss(deleteReason, processInstanceId)
}
