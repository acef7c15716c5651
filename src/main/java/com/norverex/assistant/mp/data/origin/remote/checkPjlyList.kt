/*
 * Requests one list of PjthData for a vehicle from TyreRetrofitClient.serviceApi and returns the
 * LuYunResponse without transforming it.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.TyreRetrofitClient
import com.norverex.assistant.mp.data.datas.PjthData
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**
 * size and current are passed through with no bounds check here.
 */
suspend fun checkPjlyList(size:Int,current:Int,vehicleId:String): LuYunResponse<PjthData> {
    return TyreRetrofitClient.serviceApi.checkPjlyList(size,current,vehicleId)
}
