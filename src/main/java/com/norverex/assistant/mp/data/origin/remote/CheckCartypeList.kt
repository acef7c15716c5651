/*
 * Suspends to fetch the list of car types from the shared serviceApi client.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.CarType
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**获取车辆类型列表*/
suspend fun checkCartypeListBlock():LuYunResponse<MutableList<CarType>>{
    // Takes no parameters and does not catch errors, so failures propagate to the coroutine
    // caller.
    return VehicleRetrofitClient.serviceApi.checkCartypeList()
}
