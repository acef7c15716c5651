/*
 * Sends a cancel call for the given id and returns a LuYunResponse typed Any, so callers get no
 * specific body type.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.BusinessRetrofitClient
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessDepatchCancelBlock(id: String): LuYunResponse<Any>{
    return BusinessRetrofitClient.serviceApi.checkProcessDepatchCancel(id)
}
