/*
 * Argument-free suspending call to serviceApi.checkProblemList that returns its LuYunResponse of
 * ProblemData, so any exception reaches the caller.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.ProblemData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProblemListBlock(): LuYunResponse<ProblemData> {
    return VehicleRetrofitClient.serviceApi.checkProblemList()
}
