/*
 * Same result type as checkProblemListBlock, but forwards an id to serviceApi.checkProblemList2
 * and returns that suspending call's LuYunResponse unchanged.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.ProblemData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProblemList2Block(id: String): LuYunResponse<ProblemData> {
    return VehicleRetrofitClient.serviceApi.checkProblemList2(id)
}
