/*
 * Suspending call that forwards the id string to serviceApi.checkProblemDetails and returns its
 * LuYunResponse of ProblemData without checking or catching.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.ProblemData
import com.norverex.assistant.mp.data.origin.LuYunResponse

suspend fun checkProblemDetailsBlock(id: String): LuYunResponse<ProblemData> {
    return VehicleRetrofitClient.serviceApi.checkProblemDetails(id)
}
