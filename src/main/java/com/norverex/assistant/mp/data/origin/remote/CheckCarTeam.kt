/*
 * Suspends to fetch the car team list through the shared serviceApi client.
 */
package com.norverex.assistant.mp.data.origin.remote

import com.norverex.assistant.mp.data.api.service.VehicleRetrofitClient
import com.norverex.assistant.mp.data.datas.CarTeam
import com.norverex.assistant.mp.data.origin.LuYunResponse

/**获取车队列表*/
suspend fun checkCarTeamBlock():LuYunResponse<MutableList<CarTeam>>{
    // The argument is fixed, so every caller sends an identical request and gets the same list.
    return VehicleRetrofitClient.serviceApi.checkCarTeam("4")
}
