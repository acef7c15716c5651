/*
 * Requests the SecurityTrainDetailDept list for the given non-null id through the shared service
 * API and returns the wrapped response as is.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.SecurityRetrofitClient
import com.norverex.assistant.mp.data.datas.SecurityTrainDetailDept
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProcessTrainDetaiDeptRequest(id:String):LuYunResponse<MutableList<SecurityTrainDetailDept>>{
    return SecurityRetrofitClient.serviceApi.checkProcessTrainDetaiDept(id)
}
