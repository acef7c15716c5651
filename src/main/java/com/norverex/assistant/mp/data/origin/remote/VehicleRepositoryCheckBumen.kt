/*
 * Passes deptCategory and id to checkBumen on the shared service and returns the resulting
 * WorkType list wrapper.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.WorkType
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The argument order matches the service call, so swapping the two strings would not be caught at
 * compile time.
 */
internal suspend fun checkBumenBlock(deptCategory: String, id: String): LuYunResponse<MutableList<WorkType>> {
    return VehicleRetrofitClient.serviceApi.checkBumen(deptCategory, id)
}
