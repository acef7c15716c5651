/*
 * Fetches InspectMainData for a type, deptId and vehicleId through the inspection service client.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.InspectRetrofitClient
import com.norverex.assistant.mp.data.datas.InspectMainData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * The arguments are passed in declared order to checkProessInspectMain, and the response is
 * returned without any checks.
 */
suspend fun checkProessInspectMain(type:String,deptId:String,vehicleId:String): LuYunResponse<InspectMainData> =
    InspectRetrofitClient.serviceApi.checkProessInspectMain(type, deptId,vehicleId)
